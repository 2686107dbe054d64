// Stand-in for RePlugin, the plug-in framework of the host browser (not in any registry here).
// The running application is both the host and the plug-in, named by its package; global binders
// are those that the test or launcher registers.
package com.qihoo360.replugin;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.qihoo360.replugin.model.PluginInfo;

import java.util.HashMap;
import java.util.Map;

public class RePlugin {

    private static final Map<String, IBinder> GLOBAL_BINDERS = new HashMap<>();

    public static Context getHostContext() {
        return ActivityThread.currentApplication();
    }

    public static Context getPluginContext() {
        return ActivityThread.currentApplication();
    }

    public static ClassLoader getHostClassLoader() {
        return RePlugin.class.getClassLoader();
    }

    public static synchronized boolean registerGlobalBinder(String name, IBinder binder) {
        GLOBAL_BINDERS.put(name, binder);
        return true;
    }

    public static synchronized IBinder getGlobalBinder(String name) {
        return GLOBAL_BINDERS.get(name);
    }

    /** Binders of other plug-ins are not served here: the registered global binder or null. */
    public static IBinder fetchBinder(String pluginName, String binderName) {
        return getGlobalBinder(binderName);
    }

    /** The plug-in's name for the plug-in's own class loader, else null. */
    public static String fetchPluginNameByClassLoader(ClassLoader loader) {
        Context plugin = getPluginContext();
        return plugin != null && plugin.getClassLoader() == loader ? plugin.getPackageName() : null;
    }

    /** Installed packages stand for plug-ins; null when none has that name. */
    public static PluginInfo getPluginInfo(String name) {
        return fetchPackageInfo(name) == null ? null : new PluginInfo(name);
    }

    public static PackageInfo fetchPackageInfo(String name) {
        Context context = getHostContext();
        if (context == null || name == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
