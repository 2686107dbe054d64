/*
 * Finds the current plugin's identity through RePlugin. The name comes from the plugin context's
 * class loader, the package name from RePlugin's plugin info, and the PackageInfo from a lookup by
 * name. A null context gives empty strings.
 */
package accountx;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;

public class PluginInfo {

    public static String getPluginName() {
        return getPluginName(RePlugin.getPluginContext());
    }

    public static String getPluginName(Context context) {
        if (context == null) {
            return "";
        }

        return RePlugin.fetchPluginNameByClassLoader(context.getClassLoader());
    }

    public static String getPluginPackage() {
        return getPluginPackage(RePlugin.getPluginContext());
    }

    public static String getPluginPackage(Context context) {
        if (context == null) {
            return "";
        }
        String pluginName = getPluginName(context);
        // When no plugin name resolves, the context's own package name is returned instead.
        return TextUtils.isEmpty(pluginName) ? context.getPackageName() : RePlugin.getPluginInfo(pluginName).getPackageName();
    }

    public static PackageInfo getPluginPackageInfo() {
        return RePlugin.fetchPackageInfo(getPluginName());
    }
}
