package accountx;

import android.webkit.WebView;

/**
 * The web page as its presenter sees it: the WebView to load, and where the page's progress and
 * title go.
 */
public interface WebViewHost {

    void onPageStarted();

    void onPageFinished();

    void onUpdateTitle(String title);

    void backView();

    WebView getWebView();

    boolean isNotShowBack();

    void onPageDestroyed();
}
