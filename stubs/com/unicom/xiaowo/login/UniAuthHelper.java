package com.unicom.xiaowo.login;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Stand-in for China Unicom's one-tap login SDK (not to be had here), keyed by the app key alone.
 * It reads the SIM: on a China Unicom SIM with a known number it gives the masked number, and a
 * login token made of the app key and the number, so the accounts-server stand-in can tell who
 * signed in. Any other SIM is an error.
 */
public class UniAuthHelper {
    private static final String[] OPERATORS = {"46001", "46006", "46009"};

    public interface ResultListener {
        void onSuccess(String value);

        void onError(int code, String message);
    }

    private final Context context;

    public UniAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void getLoginPhone(String appKey, ResultListener listener) {
        String number = number(listener);
        if (number != null) {
            listener.onSuccess(number.substring(0, 3) + "****" + number.substring(number.length() - 4));
        }
    }

    public void getLoginToken(String appKey, ResultListener listener) {
        String number = number(listener);
        if (number != null) {
            listener.onSuccess(appKey + ":" + number);
        }
    }

    private String number(ResultListener listener) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (!Arrays.asList(OPERATORS).contains(tm.getSimOperator())) {
            listener.onError(1, "not a China Unicom SIM");
            return null;
        }
        String number = tm.getLine1Number();
        if (TextUtils.isEmpty(number) || number.length() < 7) {
            listener.onError(2, "no phone number");
            return null;
        }
        return number;
    }
}
