package com.qihoo360.accounts.base.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class BinderUtils {

    public static PackageInfo getPackageInfo(PackageManager pm, String pkg, int flags)
            throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(pkg, flags);
    }
}
