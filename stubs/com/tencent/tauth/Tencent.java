package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the QQ connect SDK (not to be had here). It asks the QQ app to sign in through an
 * activity for result. The app's answer names its user ("openid") or an error ("errcode",
 * "errmsg"); a cancelled activity is a cancelled login. The access token is the app id and the
 * user, so the accounts-server stand-in can tell who signed in.
 */
public class Tencent {
    public static final int REQUEST_LOGIN = 11101;

    public interface UiListener {
        void onComplete(String accessToken, String openId);

        void onError(int code, String message);

        void onCancel();
    }

    private final String appId;

    public Tencent(String appId) {
        this.appId = appId;
    }

    public void login(Activity activity, String scope) {
        Intent intent = new Intent("com.tencent.mobileqq.action.LOGIN").setPackage("com.tencent.mobileqq")
                .putExtra("client_id", appId).putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    /** Returns false for a result this SDK did not ask for. */
    public boolean onActivityResultData(int requestCode, int resultCode, Intent data, UiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra("errcode")) {
            listener.onError(data.getIntExtra("errcode", -1), data.getStringExtra("errmsg"));
        } else {
            String openId = data.getStringExtra("openid");
            listener.onComplete(appId + ":" + openId, openId);
        }
        return true;
    }
}
