/*
 * Sets up the host's WebView with JavaScript on, a client that reports page start and finish, and
 * a chrome client that reports titles, then loads the URL; back and release act on that same
 * WebView.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.PageSwitcher;
import accountx.WebViewHost;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads the page's "url" argument and reports its start, finish and title to the page. Back goes
 * through the web history first.
 */
public class WebViewPresenter extends PageSwitcher<WebViewHost> {
    /**
     * Set in onCreate; onBackPressed and release use it, so they need onCreate to have run first.
     */
    private WebView mWebView;

    @Override
    public void onCreate(Bundle args) {
        mWebView = view.getWebView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // These callbacks come later, on web events, so each one checks view before
                // reporting to it.
                if (view != null) {
                    view.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (view != null) {
                    view.onPageFinished();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (view != null) {
                    view.onUpdateTitle(title);
                }
            }
        });
        mWebView.loadUrl(args.getString("url"));
    }

    @Override
    public boolean onBackPressed() {
        // True means the WebView took the back step; false leaves back handling to the caller.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        // The host hears of the end before its WebView is destroyed and before the base release
        // runs.
        view.onPageDestroyed();
        mWebView.destroy();
        super.release();
    }
}
