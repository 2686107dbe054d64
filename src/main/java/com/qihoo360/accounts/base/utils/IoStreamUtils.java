package com.qihoo360.accounts.base.utils;

import java.io.Closeable;

public class IoStreamUtils {
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
