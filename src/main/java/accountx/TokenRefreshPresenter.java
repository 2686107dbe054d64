/*
 * Decides what follows once login yields a token. When the token flags a leaked or weak password,
 * a notice dialog is shown, and the user's choice leads to a password-change web page, a warning
 * or plain success; otherwise success is reported at once. onTokenReceived must come first,
 * because the button and activity-result handlers read the stored token. When the web page returns
 * new Q and T, RefreshUser fetches fresh token info.
 */
package accountx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.api.auth.RefreshUser;
import com.qihoo360.accounts.api.auth.i.IRefreshListener;
import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.ui.base.R;
import com.qihoo360.accounts.ui.base.tools.saver.LastLoginPlatformSaver;

import org.json.JSONObject;

public class TokenRefreshPresenter implements ErrorDialogs.OnDialogButtonListener {
    /**
     * The dialog and the web page jump share this one request code, and onActivityResult ignores
     * every other code.
     */
    private final int requestCode = 1;
    private final Activity activity;
    private final Callback callback;
    private UserTokenInfo token;
    private Dialog dialog;

    public TokenRefreshPresenter(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private void refreshToken(String uid, String newQ, String newT) {
        // Loading is hidden on every failure path, but on success only onSuccess is called.
        callback.onShowLoading();
        RefreshUser refreshUser = new RefreshUser(activity, ClientAuthKey.getInstance(),
                new IRefreshListener() {
                    @Override
                    public void onInvalidQT(int type, int code, String msg) {
                        callback.hideLoading();
                        callback.onError(type, code, msg, null);
                    }

                    @Override
                    public void onInvalidQT(String mUid) {
                        callback.hideLoading();
                    }

                    @Override
                    public void onRefreshError(int type, int code, String msg) {
                        callback.hideLoading();
                        callback.onError(type, code, msg, null);
                    }

                    @Override
                    public void onRefreshSuccess(UserTokenInfo tokenInfo) {
                        callback.onSuccess(tokenInfo);
                    }
                }
        );
        refreshUser.refresh(uid, newQ, newT);
    }

    public void onTokenReceived(UserTokenInfo userTokenInfo) {
        token = userTokenInfo;
        if (needsNotice(userTokenInfo)) {
            callback.onShowLoading();
            showNoticeDialog(userTokenInfo);
        } else {
            callback.onSuccess(userTokenInfo);
        }
    }

    /**
     * A notice applies only when the token both asks for it and has the matching flag, for example
     * noticeWhenWeak together with isWeakPwd.
     */
    private boolean needsNotice(UserTokenInfo userTokenInfo) {
        return isLeakNotice(userTokenInfo) || isWeakNotice(userTokenInfo);
    }

    private boolean isLeakNotice(UserTokenInfo userTokenInfo) {
        return userTokenInfo.noticeWhenLeak && userTokenInfo.isLeakPwd;
    }

    private boolean isWeakNotice(UserTokenInfo userTokenInfo) {
        return userTokenInfo.noticeWhenWeak && userTokenInfo.isWeakPwd;
    }

    private String getString(int id) {
        return ResourceUtils.getString(activity, id);
    }

    private final void showNoticeDialog(UserTokenInfo userTokenInfo) {
        // A leak takes precedence over a weak password. A leak with isLimitWhenLeak gives 201016,
        // a leak without it gives 201015, and a weak-only notice gives 201017.
        int errorCode = isLeakNotice(userTokenInfo) ? (userTokenInfo.isLimitWhenLeak ? 201016
                : 201015) : 201017;
        dialog = ErrorDialogs.getInstance().showErrorDialogWithMessage(activity, this,
                requestCode, 10002,
                errorCode,
                "");
    }

    public final void dismissDialog() {
        DialogUtils.dismissIfAlive(activity, dialog);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == this.requestCode) {
            dismissDialog();
            // Result code 1 with data carries the new Q and T, which refresh the token for the
            // stored uid. Any other outcome ends in onLeakWarning.
            if (resultCode == 1 && intent != null) {
                String newQ = intent.getStringExtra("Q");
                String newT = intent.getStringExtra("T");
                refreshToken(token.u, newQ, newT);
            } else {
                if (callback != null) {
                    callback.onLeakWarning(token);
                }
            }
        }
    }

    @Override
    public void onButtonClick(Dialog dialog, int buttonTag) {
        dismissDialog();
        // The OK button opens the password-change page with the current Q, T and qid, passing
        // requestCode so that the result returns to onActivityResult.
        if (buttonTag == R.id.qihoo_accounts_dialog_ok) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.qihoo_accounts_webview_chpwd));
            bundle.putString("url", "https://profile.example/profile/chuserpwdwap?client=app&appJumpNotify=1&isShowSuccess=1");
            bundle.putString("Q", token.q);
            bundle.putString("T", token.t);
            bundle.putString("qid", token.qid);
            bundle.putBoolean("leak.pwd.from.login", true);
            callback.jump(bundle, requestCode);
        } else {
            // Any other button ends login with a warning only for a leak with isLimitWhenLeak, and
            // it clears the saved last login platform first. Otherwise loading is hidden and the
            // original token counts as success.
            if (isLeakNotice(token) && token.isLimitWhenLeak) {
                new LastLoginPlatformSaver(activity).clear();
                callback.onLeakWarning(token);
            } else {
                callback.hideLoading();
                callback.onSuccess(token);
            }
        }
    }

    /**
     * jump receives the web page bundle and the request code that onActivityResult later matches.
     */
    public interface Callback {
        void onError(int type, int code, String msg, JSONObject ext);

        void onShowLoading();

        void hideLoading();

        void onSuccess(UserTokenInfo info);

        void onLeakWarning(UserTokenInfo info);

        void jump(Bundle bundle, int requestCode);
    }
}
