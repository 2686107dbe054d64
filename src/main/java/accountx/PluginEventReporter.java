/*
 * Process-wide singleton that creates one StatsClient for the current plugin and forwards events
 * and errors to it. Setup takes the plugin name, package and version from PluginInfo and the
 * channel from HostDelegate. Until a client exists, reportEvent and reportError do nothing.
 * Failures during setup are swallowed and leave the client null, so a later init call can try
 * again.
 */
package accountx;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo360.replugin.RePlugin;

public class PluginEventReporter {

    private volatile StatsClient client = null;

    public static String TAG = "QDas";
    public boolean debug = false;

    private PluginEventReporter() {

    }

    static final class Holder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and class
         * initialisation makes that thread-safe.
         */
        private static final PluginEventReporter instance = new PluginEventReporter();
    }

    public static PluginEventReporter getInstance() {
        return Holder.instance;
    }

    /**
     * Takes the host key from HostDelegate and passes the current debug field as the verbose flag.
     */
    public PluginEventReporter init(String pluginAppKey) {
        return initWithKeys(HostDelegate.getInstance().getHostQdasKey(), pluginAppKey, debug);
    }

    public PluginEventReporter initWithKeys(String hostAppKey, String pluginAppKey, boolean verbose) {

        // An empty plugin key returns without creating a client, so reports stay no-ops.
        if (TextUtils.isEmpty(pluginAppKey)) {
            return this;
        }

        // Unlocked check on the volatile field, repeated under the lock so that only one thread
        // builds the client.
        if (client != null) {
            return this;
        }

        synchronized (PluginEventReporter.class) {
            if (client != null) {
                return this;
            }
            try {

                PackageInfo pluginPackageInfo = PluginInfo.getPluginPackageInfo();
                // With no package info, setup returns early without a client.
                if (pluginPackageInfo == null) {
                    return this;
                }
                String pluginId = PluginInfo.getPluginName();
                String packageName = pluginPackageInfo.packageName;
                String versionName = pluginPackageInfo.versionName;
                String versionCode = String.valueOf(pluginPackageInfo.versionCode);

                String channel = HostDelegate.getInstance().getChannel();
                if (TextUtils.isEmpty(channel)) {
                    // Falls back to channel "ch0" when the host supplies none.
                    channel = "ch0";
                }

                // The callback given to StatsClient does nothing.
                EventCallback cb = new EventCallback() {
                    @Override
                    public void process(StatsClient client) {
                    }
                };

                if (verbose) {
                    Log.d(TAG, String.format("%s(%s, %s, %s): channel = %s, pluginAppKey = %s, hostAppKey = %s", pluginId, packageName, versionName, versionCode,
                            channel, pluginAppKey, hostAppKey));
                }

                // debug sets the client's debug flag. verbose is passed through and also gates the
                // log line above.
                client = new StatsClient(
                        RePlugin.getPluginContext(),
                        pluginAppKey,
                        hostAppKey,
                        channel,
                        packageName,
                        pluginId,
                        versionName,
                        versionCode,
                        cb,
                        debug,
                        verbose
                );
            } catch (Exception e) {
                // ignore
            }
            return this;
        }
    }

    /**
     * Dropped while there is no client. Any Throwable from the client is printed, not propagated;
     * reportError follows the same rule.
     */
    public void reportEvent(String name) {
        try {
            if (client != null) {
                client.sendEvent(name);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void reportError(String error) {
        try {
            if (client != null) {
                client.sendError(error);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
