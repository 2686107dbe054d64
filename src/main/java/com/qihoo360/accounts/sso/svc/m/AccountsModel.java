package com.qihoo360.accounts.sso.svc.m;

import android.content.Context;
import android.content.SharedPreferences;

import accountx.AccountStore;
import accountx.SdkConfig;

import com.qihoo360.accounts.QihooAccount;

/**
 * What the SSO service serves: the accounts in the app's account store (SdkConfig.provider) and
 * the user data other apps keep per account.
 */
public class AccountsModel {
    private final Context context;
    private final SharedPreferences userData;

    public AccountsModel(Context context) {
        this.context = context;
        this.userData = context.getSharedPreferences("qihoo360_sso_user_data", Context.MODE_PRIVATE);
    }

    private static String slot(QihooAccount account, String key) {
        return account.name + "/" + key;
    }

    /** The value stored under key for the account, or null. */
    public String getUserData(QihooAccount account, String key) {
        return userData.getString(slot(account, key), null);
    }

    /** Stores value under key for the account; a null value removes it. */
    public void setUserData(QihooAccount account, String key, String value) {
        userData.edit().putString(slot(account, key), value).commit();
    }

    /** Whether the account has a value under key. */
    public boolean hasUserData(QihooAccount account, String key) {
        return userData.contains(slot(account, key));
    }

    /** Removes the value under key; false if there was none. */
    public boolean removeUserData(QihooAccount account, String key) {
        boolean had = hasUserData(account, key);
        userData.edit().remove(slot(account, key)).commit();
        return had;
    }

    /** The accounts in the account store, for the calling client; null if there are none. */
    public QihooAccount[] listAccounts(String clientInfo) {
        AccountStore store = SdkConfig.provider;
        return store == null ? null : store.load(context);
    }

    /** Takes the account out of the account store. */
    public void removeAccount(QihooAccount account) {
        AccountStore store = SdkConfig.provider;
        if (store != null) {
            store.remove(context, account);
        }
    }
}
