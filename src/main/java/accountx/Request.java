/*
 * Request exposing its URL, run by execute, delivering its stream to a listener.
 */
package accountx;

public interface Request {

    String getUrl();

    void execute() throws RequestException;

    /**
     * 设置InputStream的接收对象
     */
    void setListener(StreamListener listener);
}
