package com.qihoo360.accounts.base.utils;

import android.content.pm.PackageInfo;
import android.os.Binder;
import android.content.pm.PackageManager;

public class BinderUtils {
    /**
     * Asks the package manager as this app, not as the binder caller; throws when the package is
     * not installed.
     */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        long identity = Binder.clearCallingIdentity();
        try {
            return pm.getPackageInfo(packageName, flags);
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }
}
