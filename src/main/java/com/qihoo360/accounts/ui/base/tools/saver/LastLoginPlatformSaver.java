/*
 * Persists the platform from the last login as a single string through PreferenceStore. It mirrors
 * the country saver and differs only in its fixed store name and preference key.
 */
package com.qihoo360.accounts.ui.base.tools.saver;

import accountx.PreferenceStore;

import android.content.Context;

public class LastLoginPlatformSaver extends PreferenceStore {
    public LastLoginPlatformSaver(Context context) {
        super(context, "b8c1d9da264643206fbf9e400330bf");
    }

    @Override
    public String getPreferenceKey() {
        return "c2qa0v26oe2fa1oq4vzisx7xw";
    }

    @Override
    public Object deserialize(String rawValue) {
        return this.decodeValue(rawValue);
    }

    @Override
    public String serialize(Object value) {
        // A non-String value throws ClassCastException here.
        return this.encodeValue((String)value);
    }

    /**
     * Identity by default; override it together with encodeValue so that stored values read back
     * as written.
     */
    protected String decodeValue(String encodedValue) {
        return encodedValue;
    }

    protected String encodeValue(String decodedValue) {
        return decodedValue;
    }
}
