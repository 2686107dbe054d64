package com.qihoo360.accounts.ui.v;

import accountx.ClickCallback;
import accountx.ViewHost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;

/**
 * A page of one layout under the top title bar, inflated once and kept; its back button closes
 * the page.
 */
public abstract class BaseViewFragment extends ViewHost {
    protected View mRootView;

    protected abstract int getLayoutId();

    /** Runs once, on the freshly inflated layout. */
    protected abstract void initViews(Bundle args);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        if (null == mRootView) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            onClick(R.id.qihoo_accounts_top_back, new ClickCallback() {
                @Override
                public void onClick() {
                    mActivity.onBackPressed();
                }
            });
            initViews(args);
        } else { // 子View退出时，需要记得移除父容器
            ViewParent parent = mRootView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        return mRootView;
    }

    protected void setTitle(int resId) {
        ((TextView) mRootView.findViewById(R.id.qihoo_accounts_top_title)).setText(resId);
    }

    protected void onClick(int viewId, final ClickCallback action) {
        mRootView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onClick();
            }
        });
    }

    /** Replaces this page with another (back then skips it). */
    protected void replaceWith(String pageTag, Bundle args) {
        mActivity.getJumpManager().jump(pageTag, args, true);
    }
}
