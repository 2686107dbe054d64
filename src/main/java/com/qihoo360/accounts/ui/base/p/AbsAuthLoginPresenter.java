package com.qihoo360.accounts.ui.base.p;

import accountx.AccountResults;
import accountx.AuthClickHost;
import accountx.AuthHandler;
import accountx.AuthManager;
import accountx.DialogUtils;
import accountx.LoadingDialogs;
import accountx.LoginListener;
import accountx.LoginPageView;
import accountx.PageSwitcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;

import java.util.Map;

/**
 * Third-party login from a page's login ways: a way with its own page jumps to it, a way without
 * one runs its platform's auth. An account closes the activity with it; a bind, an error or a
 * start goes to the subclass.
 */
public abstract class AbsAuthLoginPresenter extends PageSwitcher<AuthClickHost> implements LoginListener {
    private Bundle args;
    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle args) {
        this.args = args;
        view.setAuthClickListener(new AuthClickHost.AuthClickListener() {
            @Override
            public void onAuthClick(String platform, AuthHandler handler) {
                // A way with its own login page only jumps to it; the page runs its auth.
                if (handler.handleAuth(platform, AbsAuthLoginPresenter.this, AbsAuthLoginPresenter.this.args)
                        || handler.isLoginEnabled() || !handler.isAuthEnabled()) {
                    return;
                }
                LoginPageView request = handler.createAuthRequest(activity, AbsAuthLoginPresenter.this.args,
                        AbsAuthLoginPresenter.this);
                AuthManager.getInstance(activity).authorize(activity, platform, request);
            }
        });
    }

    /** The platform app's answer comes back to the page's activity. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AuthManager.getInstance(activity).onActivityResult(requestCode, resultCode, data);
    }

    public abstract void onAuthLoginStart(String platform);

    public abstract void onNeedBindMobile(String q, String t, String pauthcode, String socialtype, String mobile);

    public abstract void onAuthLoginError(int errorCode, int code, String message);

    /** showView picks the completion page: "1" email, "0" input, else the enter-info page. */
    public abstract void onNeedCompleteUserInfo(String q, String t, boolean need, String mobile, String showView);

    protected void closeLoadingDialog() {
        DialogUtils.dismissIfAlive(activity, loadingDialog);
        loadingDialog = null;
    }

    protected void showView(String tag, Bundle bundle) {
        activity.showView(tag, bundle);
    }

    @Override
    public void onLoginStart(String channel, int result, Map<String, String> extraParams) {
        loadingDialog = LoadingDialogs.getInstance().showLoadingDialog(activity, 1, null);
        onAuthLoginStart(channel);
    }

    @Override
    public void onTokenReceived(String channel, UserTokenInfo loginResult) {
        closeLoadingDialog();
        loginResult.mPlatformName = channel;
        activity.onAccountCheckResult(AccountResults.of(loginResult));
    }

    @Override
    public void onBindRequired(String q, String t, boolean must, String channel, String showView) {
        onNeedCompleteUserInfo(q, t, must, null, showView);
    }

    @Override
    public void onError(int type, int code, String msg) {
        closeLoadingDialog();
        onAuthLoginError(type, code, msg);
    }

    @Override
    public void onBindError(int type, int code, String msg) {
        onError(type, code, msg);
    }

    @Override
    public void onBindCancel(String channel) {
        closeLoadingDialog();
    }

    @Override
    public void onBindSuccess(String channel, String nickName, String phone, String uid, String qid) {
        closeLoadingDialog();
    }

    @Override
    public void onSuccess(String name) {
        closeLoadingDialog();
    }
}
