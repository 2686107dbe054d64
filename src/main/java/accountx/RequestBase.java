/*
 * Runs the wrapped request with a listener that reads the whole reply stream into bytes, and
 * returns those bytes.
 */
package accountx;

import java.io.InputStream;

/**
 * Runs a request and reads its whole reply.
 */
public class RequestBase {
    protected final Request request;

    public RequestBase(Request request) {
        this.request = request;
    }

    public byte[] execute() throws RequestException {
        final byte[][] body = new byte[1][];
        request.setListener(new StreamListener() {
            @Override
            public void onStreamReady(InputStream stream) {
                body[0] = ResponseUtils.readBytes(stream);
            }
        });
        request.execute();
        // Null means the listener never ran or the read gave null; either way the call fails with
        // 20102.
        if (body[0] == null) {
            throw new RequestException(20102, "receive response data exception");
        }
        return body[0];
    }
}
