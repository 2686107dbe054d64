/*
 * A singleton front for a StatsClient that records events and page start and end times for the
 * current plugin. init builds the client once, from the plugin's PackageInfo, the host channel and
 * the app keys. Until that succeeds, track, recordStart and recordEnd do nothing, and they print
 * and swallow any Throwable from the client.
 */
package accountx;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo360.replugin.RePlugin;

import java.util.Map;

public class QdasTracker {
    public static String TAG = "QDas";
    private StatsClient client = null;

    /**
     * Serves as the one-argument init's debug flag, and is passed to StatsClient next to the
     * explicit debug argument.
     */
    public boolean debugEnabled = false;

    private static final class InstanceHolder {
        private static final QdasTracker INSTANCE = new QdasTracker();
    }

    private QdasTracker() {
    }

    public static QdasTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Takes the host app key from HostDelegate and the debug flag from debugEnabled.
     */
    public QdasTracker init(String pluginAppKey) {
        return init(HostDelegate.getInstance().getHostQdasKey(), pluginAppKey, debugEnabled);
    }

    public QdasTracker init(String hostAppKey, String pluginAppKey, boolean debug) {
        // An empty plugin key or an existing client returns unchanged. The client check is
        // repeated under the class lock, so concurrent callers build at most one client.
        if (TextUtils.isEmpty(pluginAppKey)) {
            return this;
        }
        if (client != null) {
            return this;
        }

        synchronized (QdasTracker.class) {
            if (client != null) {
                return this;
            }

            try {
                PackageInfo info = PluginUtils.getPluginPackageInfo();
                // Without the plugin's PackageInfo no client is made, and a later init may try
                // again.
                if (info == null) {
                    return this;
                }

                final String pluginName = PluginUtils.getPluginName();
                final String packageName = info.packageName;
                final String versionName = info.versionName;
                final String versionCode = String.valueOf(info.versionCode);
                String channel = HostDelegate.getInstance().getChannel();
                // A null or empty channel falls back to "ch0".
                String channelId = TextUtils.isEmpty(channel) ? "ch0" : channel;
                EventCallback preprocessor = new EventCallback() {
                    @Override
                    public void process(StatsClient statsClient) {
                    }
                };

                if (debug) {
                    Log.d(TAG, String.format("%s(%s, %s, %s): " +
                                    "channel = %s, " +
                                    "pluginAppKey = %s, " +
                                    "hostAppKey = %s",
                            pluginName, packageName, versionName, versionCode,
                            channelId, pluginAppKey, hostAppKey));
                }

                client = new StatsClient(RePlugin.getPluginContext(), pluginAppKey, hostAppKey, channelId,
                        packageName, pluginName, versionName, versionCode,
                        preprocessor, debugEnabled, debug);

            } catch (Exception e) {
            }
            // Any exception during setup is dropped and client stays null, so a later init can
            // retry.
            return this;
        }
    }

    public void track(String tag, Map<String, String> map) {
        try {
            if (client != null) {
                client.trackEvent(tag, map);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void recordStart(String page) {
        try {
            if (client != null) {
                client.recordStart(page);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void recordEnd(String page) {
        try {
            if (client != null) {
                client.recordEnd(page);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
