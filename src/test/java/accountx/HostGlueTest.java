/*
 * Tests how the plug-in reaches its host through static host fields, default preferences and
 * RePlugin global binders, using two fake binders that record what the plug-in sends. The resource
 * id is 0 until the host manager binder is registered and then comes from it; theme calls go to
 * the registered browser helper. Stats, bylaw ids and the action-count callback are checked in
 * their own steps.
 */
package accountx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.qihoo.browser.util.DottingUtil;
import com.qihoo.browser.util.SystemInfo;
import com.qihoo360.replugin.RePlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The plug-in's view of its host: host info, theme and resources through the host's binders,
 * stats, bylaw ids and the action-count callback.
 */
@RunWith(RobolectricTestRunner.class)
public class HostGlueTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The browser's helper binder: night mode, theme colour and brightness. */
    static class Browser extends IBrowserHelper.Stub {
        /**
         * The getters report night and brightness and the setters overwrite them, so a set
         * followed by a get returns the new value; mode keeps the last setThemeMode arguments
         * joined by a space.
         */
        boolean night = true;
        int brightness = 80;
        String mode;

        public IBinder asBinder() { return this; }
        public long createSession(String host) { return 0; }
        public String getSessionName(long session) { return null; }
        public void setSessionName(long session, String name) { }
        public void setNightModeBrightnessValue(long session, int value) { brightness = value; }
        public void setThemeMode(long session, int mode, String param) { this.mode = mode + " " + param; }
        public boolean isActive(long session) { return true; }
        public boolean isReady(long session) { return true; }
        public int queryFlag(long session, int key) { return 0; }
        public boolean isNightMode(long session) { return night; }
        public int getNightModeBrightnessValue(long session) { return brightness; }
        public void release(long session) { }
        public int getPriority(long session) { return 0; }
        public String getThemeColor(long session) { return "#1E88E5"; }
        public String getTitle(long session) { return null; }
        public Bundle getExtras(long session) { return null; }
    }

    /** The host manager binder: a resource id per type for the plug-in's package. */
    class HostManager extends IHostManager.Stub {
        public IBinder asBinder() { return this; }
        public PackageInfo getPackageInfo(int userId, String pkg) { return null; }
        public String getProcessName(String host) { return null; }
        /**
         * Answers only for this app's package with 7000 plus the type, so type 3 gives 7003; any
         * other package gets -1.
         */
        public int getPackageUid(int type, String pkg) { return app.getPackageName().equals(pkg) ? 7000 + type : -1; }
        public String getHostName(String pkg) { return null; }
        public Bundle queryExtras(String key) { return null; }
    }

    @Test
    public void hostDelegateAnswersFromTheHost() {
        // Channel, stats key and the default preferences' oaid_id are set first, so the delegate's
        // getters can be checked against known values.
        SystemInfo.channel = "ch7";
        DottingUtil.QDAS_APP_KEY = "hostkey";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("oaid_id", "oaid-1").commit();
        HostDelegate host = HostDelegate.getInstance();
        assertEquals("ch7", host.getChannel());
        assertEquals("hostkey", host.getHostQdasKey());
        assertEquals("oaid-1", host.getOAID());

        // Before the host manager is registered under local_host_manager the id is 0; afterwards
        // type 3 reaches getPackageUid and gives 7003.
        assertEquals(0, host.getResourceId(3));
        RePlugin.registerGlobalBinder("local_host_manager", new HostManager());
        assertEquals(7003, host.getResourceId(3));
        assertEquals(7003, HostManagerClient.getInstance().queryPlugin(3));

        Browser browser = new Browser();
        RePlugin.registerGlobalBinder("com.qihoo.browpf.IBrowserHelper", browser);
        try {
            assertTrue(host.isNightMode());
            assertEquals("#1E88E5", host.getThemeColor());
            // The brightness set through the delegate lands in the fake's field, which the next
            // get reads back.
            host.setNightModeBrightnessValue(40);
            assertEquals(40, host.getNightModeBrightnessValue());
            host.setThemeMode(2, "dark");
            assertEquals("2 dark", browser.mode);
        } finally {
            browser.night = false;
        }

        // Both trackers are expected to send through StatsClient under their own key, each line
        // formed as key, kind, name and arguments, e.g. pluginkey event login {way=sms}.
        QdasTracker.getInstance().init("pluginkey");
        Map<String, String> args = new HashMap<>();
        args.put("way", "sms");
        QdasTracker.getInstance().track("login", args);
        PluginEventReporter.getInstance().init("reporterkey").reportError("boom");
        assertTrue(StatsClient.sent.contains("pluginkey event login {way=sms}"));
        assertTrue(StatsClient.sent.contains("reporterkey error boom"));
    }

    @Test
    public void bylawIdsComeFromTheHostSdkOrAreEmpty() {
        // With the host class loader m2 is expected to be 32 lowercase hex digits; a loader with
        // no parent cannot load the host's classes, and m2 then falls back to an empty string.
        BylawPlugin.init(app, RePlugin.getHostClassLoader(), "accounts");
        assertTrue(BylawPlugin.getM2().matches("[0-9a-f]{32}"));
        BylawPlugin.init(app, new ClassLoader(null) { }, "accounts");
        assertEquals("", BylawPlugin.getM2());
        assertTrue(FeatureRegistry.getInstance().isFeatureEnabled(1));
    }

    @Test
    public void actionCountsReachTheCallbackThroughItsBinder() throws Exception {
        final Map<?, ?>[] got = {null};
        ActionCountCallback.Stub callback = new ActionCountCallback.Stub() {
            @Override
            public void onActionCount(Map counts) {
                got[0] = counts;
            }
        };
        Map<String, Integer> counts = new HashMap<>();
        counts.put("login", 3);
        // The map goes through the interface returned for the stub and must arrive with the login
        // count of 3.
        ActionCountCallback.Stub.asInterface(callback).onActionCount(counts);
        assertEquals(3, got[0].get("login"));
    }
}
