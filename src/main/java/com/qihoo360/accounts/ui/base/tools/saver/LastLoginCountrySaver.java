/*
 * Persists the country from the last login as a single string through PreferenceStore. The store
 * name and preference key are fixed constants, so every instance passes the same pair. Values are
 * stored unchanged by default; subclasses can override the encode and decode hooks.
 */
package com.qihoo360.accounts.ui.base.tools.saver;

import accountx.PreferenceStore;

import android.content.Context;

public class LastLoginCountrySaver extends PreferenceStore {
    public LastLoginCountrySaver(Context context) {
        super(context, "b8c1d9da264643206fbf1627496082");
    }

    @Override
    public String getPreferenceKey() {
        return "c2qa0v26oe2fa1o1627496082";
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
