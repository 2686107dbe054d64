package com.qihoo360.accounts.ui.base.p;

import accountx.AccountResults;
import accountx.DialogUtils;
import accountx.ErrorMessages;
import accountx.LoadingDialogs;
import accountx.PageSwitcher;
import accountx.ToastManager;
import accountx.TokenRefreshPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;

import org.json.JSONObject;

/**
 * Base of a login page's presenter: a login's token passes the password warnings, then the
 * account goes back to the activity's caller.
 */
public abstract class BaseLoginPresenter<V> extends PageSwitcher<V> implements TokenRefreshPresenter.Callback {

    /** May take a login error before the page shows it; returns true when it did. */
    public interface ErrorHandler {
        boolean handleLoginError(int type, int code, String msg);
    }

    protected Activity context;
    protected Dialog loadingDialog;
    protected ErrorHandler errorHandler;
    private TokenRefreshPresenter tokenRefresh;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        context = activity;
    }

    public void onDestroy() {
        hideLoading();
        if (tokenRefresh != null) {
            tokenRefresh.dismissDialog();
        }
    }

    @Override
    public void release() {
        onDestroy();
        context = null;
        super.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tokenRefresh != null) {
            tokenRefresh.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void onLoginSuccess(UserTokenInfo info) {
        tokenRefresh = new TokenRefreshPresenter(context, this);
        tokenRefresh.onTokenReceived(info);
    }

    @Override
    public void onError(int type, int code, String msg, JSONObject ext) {
        hideLoading();
        ToastManager.getInstance().show(context, ErrorMessages.getErrorMessage(context, type, code, msg));
    }

    @Override
    public void onShowLoading() {
        loadingDialog = LoadingDialogs.getInstance().showLoadingDialog(context, 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissIfAlive(context, loadingDialog);
        loadingDialog = null;
    }

    @Override
    public void onSuccess(UserTokenInfo info) {
        hideLoading();
        activity.exitForBack(Activity.RESULT_OK, AccountResults.of(info).toIntent());
    }

    /** The leaked password keeps the account out: the page stays and says so. */
    @Override
    public void onLeakWarning(UserTokenInfo info) {
        hideLoading();
        ToastManager.getInstance().show(context, ErrorMessages.getErrorMessage(context, 10002, 201016, null));
    }

    @Override
    public void jump(Bundle bundle, int requestCode) {
        jumpToWeb(bundle, requestCode);
    }
}
