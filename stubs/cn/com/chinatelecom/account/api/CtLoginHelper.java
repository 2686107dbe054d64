package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Stand-in for China Telecom's one-tap login SDK (not to be had here). It reads the SIM: on a China
 * Telecom SIM with a known number it gives the masked number, and a login token made of the app id
 * and the number, so the accounts-server stand-in can tell who signed in. Any other SIM is an
 * error.
 */
public class CtLoginHelper {
    private static final String[] OPERATORS = {"46003", "46005", "46011"};

    public interface TokenListener {
        void onSuccess(String value);

        void onError(int code, String message);
    }

    private final Context context;

    public CtLoginHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void requestPreLogin(String appId, String appKey, TokenListener listener) {
        String number = number(listener);
        if (number != null) {
            listener.onSuccess(number.substring(0, 3) + "****" + number.substring(number.length() - 4));
        }
    }

    public void requestLogin(String appId, String appKey, TokenListener listener) {
        String number = number(listener);
        if (number != null) {
            listener.onSuccess(appId + ":" + number);
        }
    }

    private String number(TokenListener listener) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (!Arrays.asList(OPERATORS).contains(tm.getSimOperator())) {
            listener.onError(80101, "not a China Telecom SIM");
            return null;
        }
        String number = tm.getLine1Number();
        if (TextUtils.isEmpty(number) || number.length() < 7) {
            listener.onError(80102, "no phone number");
            return null;
        }
        return number;
    }
}
