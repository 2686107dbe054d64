/*
 * Answers availability with the result of WebViewSupport.isUseSysWebView, unchanged.
 */
package accountx;

/**
 * SDK是否可用
 */
public class SdkAvailability {
    public static boolean isAvailable() {
        return WebViewSupport.isUseSysWebView();
    }
}
