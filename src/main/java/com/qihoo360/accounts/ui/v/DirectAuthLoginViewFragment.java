package com.qihoo360.accounts.ui.v;

import accountx.AuthClickHost;
import accountx.BindPresenter;
import accountx.LoginProvider;
import accountx.LoginTypeRegistry;
import accountx.ViewHost;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.DirectAuthLoginPresenter;

/**
 * Description: 第三方登录
 */
@BindPresenter(presenter = DirectAuthLoginPresenter.class)
public class DirectAuthLoginViewFragment extends ViewHost implements AuthClickHost {
    private String mLoginType;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // The root view is inflated once and reused. A view that still has a parent cannot be
        // added again, so it is detached first.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.view_fragment_loading_empty, container, false);
        } else { // 子View退出时，需要记得移除父容器
            ViewParent parent = mRootView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        // args must be non-null here; a missing key yields an empty login type.
        mLoginType = args.getString("qihoo_accounts_auth_login_type", "");
        return mRootView;
    }

    @Override
    public void setAuthClickListener(AuthClickListener listener) {
        // The provider is looked up when auth is requested. With no provider for the type, the
        // activity exits cancelled instead of starting auth.
        LoginProvider provider = LoginTypeRegistry.getInstance().
                createProvider(mLoginType);
        if (provider != null)
            listener.onAuthClick(
                    provider.getPlatformCode(),
                    provider.getAuthHandler());
        else
            mActivity.exitForBack(Activity.RESULT_CANCELED, null);
    }


}
