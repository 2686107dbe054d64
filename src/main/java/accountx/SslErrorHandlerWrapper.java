/*
 * Adapts a platform SslErrorHandler to the l type; its a() override cancels the pending load.
 */
package accountx;

import android.webkit.SslErrorHandler;

import com.qihoo.webkit.l;

public class SslErrorHandlerWrapper extends l {
    SslErrorHandler handler;

    public SslErrorHandlerWrapper(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void a() {
        this.handler.cancel();
    }
}
