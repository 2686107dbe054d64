package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the WeChat open SDK (not to be had here). It asks the WeChat app for an auth code
 * through an activity for result. The app's answer names its user ("openid") or an error
 * ("errcode", "errmsg"); a cancelled activity is a cancelled auth. The code is the app id and the
 * user, so the accounts-server stand-in can tell who signed in.
 */
public class WXApi {
    public static final int REQUEST_CODE = 0x5778;
    private static final String PACKAGE = "com.tencent.mm";

    public interface AuthListener {
        void onComplete(String code);

        void onError(int code, String message);

        void onCancel();
    }

    private final Context context;
    private final String appId;

    public WXApi(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void sendAuth(Activity activity, String scope) {
        Intent intent = new Intent("com.tencent.mm.action.AUTH").setPackage(PACKAGE)
                .putExtra("appid", appId).putExtra("scope", scope);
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
            listener.onComplete(appId + ":" + data.getStringExtra("openid"));
        }
        return true;
    }
}
