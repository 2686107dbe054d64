package com.qihoo360.accounts.base.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the account service keeps its files: a folder of the app's private storage.
 */
public class ServiceFileUtils {
    public static String getPath(Context context) {
        File dir = context.getDir("qihoo_accounts_service", Context.MODE_PRIVATE);
        return dir.getAbsolutePath();
    }

    /**
     * While this file exists the service is stopped.
     */
    public static File getStopFlagFile(Context context) {
        return new File(getPath(context), "stop.flag");
    }
}
