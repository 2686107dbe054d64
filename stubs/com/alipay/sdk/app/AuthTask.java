package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Alipay SDK's auth (not to be had here). It asks the Alipay app for an auth
 * code through an activity for result. The app's answer names its user ("user_id") or an error
 * ("errcode", "errmsg"); a cancelled activity is a cancelled auth. The code is the app id and the
 * user, so the accounts-server stand-in can tell who signed in.
 */
public class AuthTask {
    public static final int REQUEST_CODE = 0x4170;

    public interface AuthListener {
        void onComplete(String authCode);

        void onError(int code, String message);

        void onCancel();
    }

    private final String appId;

    public AuthTask(String appId) {
        this.appId = appId;
    }

    public void auth(Activity activity) {
        Intent intent = new Intent("com.eg.android.AlipayGphone.action.AUTH")
                .setPackage("com.eg.android.AlipayGphone").putExtra("app_id", appId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Returns false for a result this SDK did not ask for. */
    public boolean handleResult(int requestCode, int resultCode, Intent data, AuthListener listener) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra("errcode")) {
            listener.onError(data.getIntExtra("errcode", -1), data.getStringExtra("errmsg"));
        } else {
            listener.onComplete(appId + ":" + data.getStringExtra("user_id"));
        }
        return true;
    }
}
