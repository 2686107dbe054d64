/*
 * Callback receiving the InputStream once a request has one ready.
 */
package accountx;

import java.io.InputStream;

public interface StreamListener {
    void onStreamReady(InputStream stream);
}
