/*
 * Empty loading view bound to FlowBindMobilePresenter; the flow logic sits in the presenter. The
 * root view is inflated once and reused on later creations.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ViewHost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.FlowBindMobilePresenter;

@BindPresenter(presenter = FlowBindMobilePresenter.class)
public class FlowBindMobileEmptyViewFragment extends ViewHost {
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.view_fragment_loading_empty, container, false);
        } else { // 子View退出时，需要记得移除父容器
            // A reused view still attached to its old container must be detached first, because
            // Android throws IllegalStateException when a view that already has a parent is added
            // to another.
            ViewParent parent = mRootView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        return mRootView;
    }
}
