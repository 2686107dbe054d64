// Stand-in for the host browser's SystemInfo, which ReflectHost reads by reflection through the
// host class loader. The channel and verify id are what the host (a launcher or test) sets.
package com.qihoo.browser.util;

import android.app.ActivityThread;
import android.provider.Settings;

public class SystemInfo {
    public static String channel;
    public static String verifyId;

    public static String getChannel() {
        return channel;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(ActivityThread.currentApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getVerifyId() {
        return verifyId;
    }
}
