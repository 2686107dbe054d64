package com.qihoo360.accounts.base.utils;

public class CommonUtils {

    /**
     * Decodes a hidden string. Hidden strings are not decoded in this build, so this always
     * throws and callers take their failure path.
     */
    public static String decodeKey(String key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
