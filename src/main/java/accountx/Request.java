package accountx;

public interface Request {

    /**
     * TextRequest passes this value as the charset name when it decodes response bytes.
     */
    String getUrl();

    void execute() throws RequestException;

    /**
     * 设置InputStream的接收对象
     */
    void setListener(StreamListener listener);
}
