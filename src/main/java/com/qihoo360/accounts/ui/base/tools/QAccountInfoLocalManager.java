package com.qihoo360.accounts.ui.base.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What this device remembers of the last login: its type and the account's phone number.
 */
public class QAccountInfoLocalManager {
    public static final String PREFS = "qihoo_accounts_last_login";
    public static final String KEY_MOBILE = "mobile";
    private final SharedPreferences prefs;

    public QAccountInfoLocalManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveLoginType(String type) {
        prefs.edit().putString("login_type", type).apply();
    }

    public void saveMobile(String mobile) {
        prefs.edit().putString(KEY_MOBILE, mobile).apply();
    }
}
