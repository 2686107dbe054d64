/*
 * Hosts a WebView page for WebViewPresenter. On creation it sets the window to resize for the soft
 * keyboard, inflates or reuses the root view, and builds a TitleBar from the args with the "title"
 * value. The presenter then drives the title bar through the page callbacks: progress is shown on
 * start and hidden on finish, and the title is updated. On destroy it switches the window to pan
 * mode.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.TitleBar;
import accountx.ViewHost;
import accountx.WebViewHost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.WebViewPresenter;

@BindPresenter(presenter = WebViewPresenter.class)
public class WebViewFragment extends ViewHost implements WebViewHost {
    private TitleBar mTitleBar;

    private View mRootView;

    private String mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        try {
            // Resize mode shrinks the window above the keyboard so that page inputs stay visible.
            // Any failure is only printed, so view creation still proceeds.
            mActivity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.view_fragment_webview, container, false);
        } else { // 子View退出时，需要记得移除父容器
            ViewParent parent = mRootView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        // args must be non-null; a missing "title" leaves the title null.
        mTitle = args.getString("title");
        // mTitle must be read before initView, because initView applies it to the title bar.
        initView(args);
        return mRootView;
    }

    @Override
    public void onPageStarted() {
        // mTitleBar exists only after onCreateView, so the page callbacks depend on the view
        // having been created first.
        mTitleBar.showProgress();
    }

    @Override
    public void onPageFinished() {
        mTitleBar.hideProgress();
    }

    @Override
    public void onUpdateTitle(String title) {
        this.mTitleBar.setTitle(title);
    }

    @Override
    public void backView() {
        mActivity.onBackPressed();
    }

    @Override
    public WebView getWebView() {
        // The view is looked up on every call rather than cached.
        return mRootView.findViewById(R.id.web_view);
    }

    @Override
    public boolean isNotShowBack() {
        // Always false, so the back control is always shown.
        return false;
    }

    private void initView(Bundle args) {
        mRootView.findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
        // The title bar starts with progress showing until onPageFinished hides it.
        this.mTitleBar = new TitleBar(this, mRootView, args);
        this.mTitleBar.setTitle(this.mTitle);
        this.mTitleBar.showProgress();
    }

    @Override
    public void onPageDestroyed() {
        try {
            // Leaves the window in pan mode with the keyboard hidden, not the resize mode set in
            // onCreateView.
            mActivity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED |
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
