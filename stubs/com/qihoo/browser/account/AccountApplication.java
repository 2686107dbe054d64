package com.qihoo.browser.account;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the host browser's account application: gives the running application.
 */
public class AccountApplication {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
