package com.sina.weibo.sdk.auth;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Weibo SDK's sign-in (not to be had here). It asks the Weibo app to sign in
 * through an activity for result, for the app id and redirect URL. The app's answer names its
 * user ("uid") or an error ("errcode", "errmsg"); a cancelled activity is a cancelled sign-in. The
 * access token is the app id and the user, so the accounts-server stand-in can tell who signed in.
 */
public class SsoHandler {
    public static final int REQUEST_CODE = 32973;

    public interface AuthListener {
        void onComplete(String accessToken, String uid);

        void onError(int code, String message);

        void onCancel();
    }

    private final String appId;
    private final String redirectUrl;

    public SsoHandler(String appId, String redirectUrl) {
        this.appId = appId;
        this.redirectUrl = redirectUrl;
    }

    public void authorize(Activity activity) {
        Intent intent = new Intent("com.sina.weibo.action.SSO").setPackage("com.sina.weibo")
                .putExtra("appKey", appId).putExtra("redirectUri", redirectUrl);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Returns false for a result this SDK did not ask for. */
    public boolean authorizeCallBack(int requestCode, int resultCode, Intent data, AuthListener listener) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra("errcode")) {
            listener.onError(data.getIntExtra("errcode", -1), data.getStringExtra("errmsg"));
        } else {
            String uid = data.getStringExtra("uid");
            listener.onComplete(appId + ":" + uid, uid);
        }
        return true;
    }
}
