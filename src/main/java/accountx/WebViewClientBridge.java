/*
 * Acts as the platform WebViewClient and forwards each overridden callback to the u delegate,
 * passing the custom WebView from construction instead of the platform view. Handlers and requests
 * are converted to wrapper types first, and handlers become null when absent. Request-based
 * callbacks work only from Lollipop on and copy URL, main-frame flag, gesture flag, method and
 * headers into a WebResourceRequestWrapper. For interception, a q from the delegate is turned back
 * into a platform WebResourceResponse, and null lets the platform load the resource itself.
 */
package accountx;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.qihoo.webkit.WebView;
import com.qihoo.webkit.q;
import com.qihoo.webkit.u;

public class WebViewClientBridge extends WebViewClient {
    private WebView webView;
    private u delegate;

    public WebViewClientBridge(WebView webView, u delegate) {
        this.delegate = delegate;
        this.webView = webView;
    }

    @Override
    public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
        delegate.a(this.webView, url, isReload);
    }

    @Override
    public void onFormResubmission(android.webkit.WebView view, Message dontResend, Message resend) {
        delegate.b(this.webView, dontResend, resend);
    }

    @Override
    public void onLoadResource(android.webkit.WebView view, String url) {
        delegate.c(this.webView, url);
    }

    @Override
    public void onPageCommitVisible(android.webkit.WebView view, String url) {
        delegate.d(this.webView, url);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        delegate.b(this.webView, url);
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        delegate.a(this.webView, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(android.webkit.WebView view, ClientCertRequest request) {
        delegate.a(this.webView, (request != null) ? new ClientCertRequestWrapper(request) : null);
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        delegate.a(this.webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Below Lollipop, or with a null request, the error is dropped, so the delegate never gets
        // a wrapper built from a missing request.
        if (request == null) {
            return;
        }
        // The error reaches the delegate as just its code and description in a
        // WebResourceErrorWrapper.
        delegate.a(this.webView, new WebResourceRequestWrapper(
                        request.getUrl().toString(), request.isForMainFrame(), request.hasGesture(), request.getMethod(), request.getRequestHeaders()),
                new WebResourceErrorWrapper(error.getErrorCode(), error.getDescription()));
    }

    @Override
    public void onReceivedHttpAuthRequest(android.webkit.WebView view, HttpAuthHandler handler, String host, String realm) {
        // A non-null handler is wrapped, so calling the wrapper's a() cancels the platform auth
        // request.
        delegate.a(this.webView, (handler != null) ?
                new HttpAuthHandlerWrapper(handler) : null, host, realm);
    }

    @Override
    public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (request == null) {
            return;
        }
        // Any exception while reading the request or response is printed, and the delegate is not
        // called for that error.
        try {
            String reasonPhrase = errorResponse.getReasonPhrase();
            // A null or blank reason becomes "Unknown": a response whose phrase is "  " reaches
            // the delegate as "Unknown".
            if (reasonPhrase == null || reasonPhrase.trim().isEmpty()) {
                reasonPhrase = "Unknown";
            }
            // The response is copied into a q with mime type, encoding, status, reason, headers
            // and data, in that order.
            delegate.a(this.webView, new WebResourceRequestWrapper(
                            request.getUrl().toString(), request.isForMainFrame(), request.hasGesture(), request.getMethod(), request.getRequestHeaders()),
                    new q(errorResponse.getMimeType(), errorResponse.getEncoding(), errorResponse.getStatusCode(),
                            reasonPhrase, errorResponse.getResponseHeaders(), errorResponse.getData())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceivedLoginRequest(android.webkit.WebView webView, String realm, String account, String args) {
        // The webView parameter shadows the field, hence this.webView to pass the custom view.
        delegate.a(this.webView, realm, account, args);
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
        // The SslError goes through as is; only the handler is wrapped, and the wrapper's a()
        // cancels the load.
        delegate.a(this.webView, (handler != null) ? new SslErrorHandlerWrapper(handler) : null, error);
    }

    @Override
    public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
        delegate.a(this.webView, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(android.webkit.WebView view, Message cancelMsg, Message continueMsg) {
        // The unqualified webView here is the field, because the parameter is named view.
        delegate.a(webView, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(android.webkit.WebView view, KeyEvent event) {
        delegate.b(this.webView, event);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {


        // Below Lollipop, or without a request, null is returned and the platform loads the
        // resource itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;

        }
        if (request == null) {
            return null;
        }
        // The delegate sees a copy of five request fields, not the platform request.
        com.qihoo.webkit.q response = delegate.a(this.webView, new WebResourceRequestWrapper(request.getUrl().toString(), request.isForMainFrame(),
                request.hasGesture(), request.getMethod(), request.getRequestHeaders()));
        WebResourceResponse webResourceResponse = null;
        if (response != null) {
            // Only a non-null q is converted; its a(), b() and c() fill mime type, encoding and
            // data stream in that order.
            webResourceResponse = new WebResourceResponse(response.a(), response.b(), response.c());
        }
        return webResourceResponse;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        // This URL-only overload has no SDK guard and routes to e; conversion matches the
        // request-based overload.
        com.qihoo.webkit.q response = delegate.e(this.webView, url);
        if (response == null) {
            return null;
        }
        return new WebResourceResponse(response.a(), response.b(), response.c());
    }

    @Override
    public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
        return delegate.a(this.webView, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        // The delegate's boolean tells the platform whether loading this URL is taken over by the
        // app.
        return delegate.a(this.webView, url);
    }

}
