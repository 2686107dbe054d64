package com.qihoo360.accounts.ui.base.p;

import accountx.AccountResults;
import accountx.AuthClickHost;
import accountx.AuthHandler2;
import accountx.AuthManager;
import accountx.LoginListener;
import accountx.LoginPageView;
import accountx.PageSwitcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;

import java.util.Map;

/**
 * Runs the login way its page reports: the way's handler jumps to its page, or the platform's auth
 * starts and its outcome (an account, a bind, a need for more user info) closes the activity with
 * the result. A page that puts "key.is.bind.logic" in its arguments binds the platform to the
 * signed-in account ("qihoo_account_q", "qihoo_account_t") instead.
 */
public class DirectAuthLoginPresenter extends PageSwitcher<AuthClickHost> implements LoginListener {
    protected Bundle mArgs;

    @Override
    public void onCreate(Bundle args) {
        mArgs = args;
        view.setAuthClickListener(new AuthClickHost.AuthClickListener() {
            @Override
            public void onAuthClick(String platform, AuthHandler2 handler) {
                if (handler.handleAuth(platform, DirectAuthLoginPresenter.this, mArgs) || !handler.isAuthEnabled()) {
                    return;
                }
                LoginPageView request = handler.createAuthRequest(activity, mArgs, DirectAuthLoginPresenter.this);
                AuthManager.getInstance(activity).authorize(activity, platform, request);
            }
        });
    }

    /**
     * The auth ended without an account: a page with no UI of its own closes.
     */
    protected void onAuthEnd(int code, String message) {
        if (message != null) {
            activity.handleLoginFailed(code, message);
        }
        activity.exitForBack(Activity.RESULT_CANCELED, null);
    }

    @Override
    public void onError(int type, int code, String msg) {
        onAuthEnd(code, msg);
    }

    @Override
    public void onLoginStart(String channel, int result, Map<String, String> extraParams) {
    }

    @Override
    public void onTokenReceived(String channel, UserTokenInfo loginResult) {
        activity.onAccountCheckResult(AccountResults.of(loginResult));
    }

    @Override
    public void onBindSuccess(String channel, String nickName, String phone, String uid, String qid) {
        activity.exitForBack(Activity.RESULT_OK, new Intent().putExtra("nickname", nickName)
                .putExtra("mobile", phone).putExtra("uid", uid).putExtra("qid", qid));
    }

    @Override
    public void onBindRequired(String q, String t, boolean must, String channel, String showView) {
        Bundle data = new Bundle();
        data.putString("qihoo_account_q", q);
        data.putString("qihoo_account_t", t);
        activity.startCompleteUserInfo(data);
    }

    @Override
    public void onBindError(int type, int code, String msg) {
        onAuthEnd(code, msg);
    }

    @Override
    public void onBindCancel(String channel) {
        onAuthEnd(0, null);
    }

    @Override
    public void onSuccess(String name) {
    }
}
