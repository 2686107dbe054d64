package com.qihoo360.accounts.base.utils;

import android.content.Context;

import java.io.File;

/** Where the SSO service keeps its files. */
public class ServiceFileUtils {

    public static String getPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** While this file exists the SSO service refuses every call. */
    public static File getStopFlagFile(Context context) {
        return new File(getPath(context), "sso_service_stopped");
    }
}
