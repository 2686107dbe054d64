// Stand-in for the device-id SDK (not in any registry here). a() gives the device's id, which
// FileCache uses as its folder name: here the ANDROID_ID of the running application.
package com.qihoo.sdk.qhdeviceid;

import android.app.ActivityThread;
import android.provider.Settings;

public class QHDevice {

    public static String a() {
        return Settings.Secure.getString(ActivityThread.currentApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
