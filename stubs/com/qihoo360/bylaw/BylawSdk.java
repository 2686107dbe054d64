// Stand-in for the host's bylaw SDK (not available here), which BylawSdkBridge calls by
// reflection: the SIM's subscriber id and the device's m2 id (MD5 of its ANDROID_ID).
package com.qihoo360.bylaw;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.security.MessageDigest;

public class BylawSdk {
    private final Context context;

    private BylawSdk(Context context) {
        this.context = context;
    }

    public static BylawSdk getInstance(Context context) {
        return new BylawSdk(context);
    }

    public String getSubId() {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getM2() throws Exception {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, md5));
    }
}
