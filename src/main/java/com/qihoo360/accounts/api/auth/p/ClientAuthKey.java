/*
 * A single process-wide key object. initialize overwrites its fields, and every holder of
 * getInstance sees the change because it is the same object.
 */
package com.qihoo360.accounts.api.auth.p;

import android.content.Context;
import android.text.TextUtils;

/**
 * The client's identity on the accounts server: its "from" name and the key its requests are
 * signed with.
 */
public class ClientAuthKey {
    private static final ClientAuthKey INSTANCE = new ClientAuthKey();

    private String from;
    private String signKey;
    private String cryptKey;

    public static ClientAuthKey getInstance() {
        return INSTANCE;
    }

    public static void initialize(String from, String signKey, String cryptKey) {
        INSTANCE.from = from;
        INSTANCE.signKey = signKey;
        INSTANCE.cryptKey = cryptKey;
    }

    public static void initialize(Context context, String from, String signKey, String cryptKey) {
        initialize(from, signKey, cryptKey);
    }

    /**
     * This stays true until initialize sets a non-empty from and sign key; the crypt key is not
     * checked.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(from) || TextUtils.isEmpty(signKey);
    }

    public String getFrom() {
        return from;
    }

    public String getSignKey() {
        return signKey;
    }
}
