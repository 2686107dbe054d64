/*
 * Acts as the platform WebChromeClient and hands each overridden callback to the n delegate,
 * substituting the custom WebView from construction for the platform view. Platform callback
 * objects are wrapped in adapter types first, and most pass null on as null. Delegate return
 * values go back to the platform unchanged. Popup creation alone takes several steps: a transport
 * and a Runnable are set up so the platform's result message is sent only when the delegate sends
 * its own message.
 */
package accountx;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

import com.qihoo.webkit.WebView;
import com.qihoo.webkit.b;
import com.qihoo.webkit.f;
import com.qihoo.webkit.h;
import com.qihoo.webkit.i;
import com.qihoo.webkit.n;

public class WebChromeClientBridge extends WebChromeClient {
    private n delegate;
    private WebView webView;

    /**
     * Delegate calls that take a view get this webView, never the platform view passed in.
     */
    public WebChromeClientBridge(WebView webView,n delegate) {
        this.delegate = delegate;
        this.webView = webView;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
         return delegate.d();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return  delegate.e();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
         // The history callback is wrapped only when present, so the delegate sees null instead of
         // a wrapper around null.
         delegate.a(
                 valueCallback != null ?  new ValueCallbackWrapper<>(valueCallback) : null
         );
    }

    @Override
    public void onCloseWindow(android.webkit.WebView view) {
         delegate.b(this.webView);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
          delegate.a(message,lineNumber,sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
         // Copies message, source id and line number into a b; the level is matched to b.a by its
         // name string through valueOf.
         return  delegate.a(new b(
                consoleMessage.message(),consoleMessage.sourceId(),consoleMessage.lineNumber(),b.a.valueOf(consoleMessage.messageLevel().toString())));
    }

    @Override
    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        // The transport g is created as an inner instance of the custom webView, goes out as the
        // message's obj, and is read back later through popupView.a().
        WebView.g transport = webView.new g(webView);
        // Message.obtain with a Runnable targets the original handler but sets the task as the
        // callback, so sending m runs WebViewTransportTask rather than delivering resultMsg
        // directly.
        Message m = Message.obtain(resultMsg.getTarget(), new WebViewTransportTask(transport, resultMsg,this));
        m.obj = transport;
        // The delegate's boolean is returned as the answer to the platform; resultMsg itself is
        // sent only from the task's run.
        return delegate.a(this.webView,isDialog,isUserGesture,m);
    }

    /**
     * Runs when the delegate sends the wrapped message: it copies the popup's view into the
     * platform transport and then forwards the original result message.
     */
    public class WebViewTransportTask implements Runnable {

        final WebView.g popupView ;
        final Message message;
        final WebChromeClientBridge outer ;

        WebViewTransportTask(WebView.g transport,  Message msg, WebChromeClientBridge outer ) {
            this.outer = outer;
            popupView = transport;
            message = msg;
        }

        @Override
        public void run() {
            final WebView newView = popupView.a();
            // When popupView.a() gives null the transport is left empty, yet the result message is
            // still sent below.
            if (newView != null) {
                android.webkit.WebView.WebViewTransport transport =
                        (android.webkit.WebView.WebViewTransport) message.obj;
                // The cast relies on the platform WebViewTransport held in resultMsg.obj;
                // newView.a is the platform view placed into it.
                transport.setWebView(newView.a);
            }
            message.sendToTarget();
        }
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

        delegate.a(url,databaseIdentifier,currentQuota,estimatedSize,totalUsedQuota,
                (quotaUpdater != null) ? new QuotaUpdaterWrapper(quotaUpdater) : null);

    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        delegate.b();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        delegate.a(origin,(callback != null) ? new GeolocationCallbackWrapper(callback) : null);
    }

    @Override
    public void onHideCustomView() {

          delegate.a();
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
        // Unlike most adapters here, the JsResult is wrapped even when null: a JsResultWrapper
        // goes inside an i, and the delegate's boolean becomes the platform's answer.
        return  delegate.a(this.webView,url, message,new i(new JsResultWrapper(result)));
    }

    @Override
    public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, JsResult result) {
        return delegate.c(this.webView,url,message,new i(new JsResultWrapper(result)));
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult result) {
         return delegate.b(this.webView,url,message,new i(new JsResultWrapper(result)));
    }

    @Override
    public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // JsPromptResult extends JsResult, so it fits JsResultWrapper; here the wrapper goes
        // inside an h instead of an i.
        return delegate.a(this.webView,url,message,defaultValue,new  h(new JsResultWrapper(result)));
    }

    @Override
    public boolean onJsTimeout() {
        return delegate.c();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // The wrapper's a() denies the request, and only on Lollipop or later.
        delegate.a((request != null) ? new PermissionRequestWrapper(request) : null);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
          // Cancellation builds a fresh wrapper around the request, not the instance given out by
          // onPermissionRequest.
          delegate.b((request != null) ? new PermissionRequestWrapper(request) : null);
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
           delegate.a(this.webView,newProgress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            delegate.a(requiredStorage,quota,(quotaUpdater != null) ? new QuotaUpdaterWrapper(quotaUpdater) : null);
    }

    @Override
    public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            delegate.a(this.webView,icon);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
            delegate.a(this.webView,title);
    }

    @Override
    public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
            delegate.a(this.webView,url,precomposed);
    }

    @Override
    public void onRequestFocus(android.webkit.WebView view) {
        delegate.a(this.webView);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            delegate.a(view,requestedOrientation,
                    (callback != null) ? new CustomViewCallbackWrapper(callback): null);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
            delegate.a(view,(callback != null) ? new CustomViewCallbackWrapper(callback): null);
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The webView parameter shadows the field here, so this.webView is needed to pass the
        // custom view.
        return delegate.a(this.webView ,
                (filePathCallback != null) ?  new ValueCallbackWrapper<Uri[]>(filePathCallback) : null,
                (fileChooserParams != null) ? new FileChooserParamsWrapper(fileChooserParams) : null
        );
    }

    private class GeolocationCallbackWrapper implements f.a {
        private GeolocationPermissions.Callback callback;

        public GeolocationCallbackWrapper(GeolocationPermissions.Callback callback) {
            this.callback = callback;
        }

    }

    /**
     * Keeps the platform JsResult, or null, for the i.a interface; instances are placed inside i
     * or h.
     */
    private class JsResultWrapper implements i.a {
        private JsResult result;

        public JsResultWrapper(JsResult result) {
            this.result = result;
        }
    }

}
