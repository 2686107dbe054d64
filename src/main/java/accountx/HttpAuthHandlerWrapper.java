/*
 * Adapts a platform HttpAuthHandler to the g type; its a() override cancels the authentication
 * request.
 */
package accountx;

import android.webkit.HttpAuthHandler;

import com.qihoo.webkit.g;

public class HttpAuthHandlerWrapper  extends g {
    private HttpAuthHandler handler;

    public HttpAuthHandlerWrapper(HttpAuthHandler handler) {
        this.handler = handler;
    }

    @Override
    public void a() {
        handler.cancel();
    }
}
