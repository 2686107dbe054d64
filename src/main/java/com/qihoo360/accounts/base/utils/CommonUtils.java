package com.qihoo360.accounts.base.utils;

import android.content.Context;
import android.provider.Settings;

public class CommonUtils {
    /** The key the account store encrypts with; buildKey makes it. */
    public static String sKey;

    public static void buildKey(Context context) {
        if (sKey == null) {
            sKey = context.getPackageName() + "/"
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Decodes a hidden string. Hidden strings are not decoded in this build, so this always
     * throws and callers take their failure path.
     */
    public static String decodeKey(String key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
