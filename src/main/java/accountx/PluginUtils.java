/*
 * Resolves the running plugin's name, package and PackageInfo through RePlugin. Each no-argument
 * overload passes the plugin context to its Context variant.
 */
package accountx;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;

public class PluginUtils {
    public static String getPluginName() {
        return getPluginName(RePlugin.getPluginContext());
    }

    /**
     * Returns an empty string for a null context; otherwise RePlugin looks the name up from the
     * context's class loader.
     */
    public static String getPluginName(Context context) {
        if (context != null) {
            return RePlugin.fetchPluginNameByClassLoader(context.getClassLoader());
        }
        return "";
    }

    public static String getPluginPackage() {
        return getPluginPackage(RePlugin.getPluginContext());
    }

    public static String getPluginPackage(Context context) {
        if (context != null) {
            String pluginName = getPluginName(context);
            // When RePlugin finds no plugin name for this class loader, the context's own package
            // name is used instead.
            if (TextUtils.isEmpty(pluginName)) {
                return context.getPackageName();
            }
            return RePlugin.getPluginInfo(pluginName).getPackageName();
        }
        return "";
    }

    public static PackageInfo getPluginPackageInfo() {
        return RePlugin.fetchPackageInfo(getPluginName());
    }
}
