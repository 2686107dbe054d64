/*
 * Implements Host by reflecting into classes loaded by the host app's class loader. It reads the
 * OAID from the host's default shared preferences and asks HostResourceProvider for resource ids.
 * The channel and host key are read together once into a Bundle that is cached for the process.
 * The Android id and verify id are fetched by reflection on every call.
 */
package accountx;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.qihoo.browser.host.inferfaces.Host;
import com.qihoo360.replugin.RePlugin;

public class ReflectHost implements Host {

    /**
     * Volatile, so a Bundle published under the lock is seen complete by the unlocked fast-path
     * read.
     */
    private static volatile Bundle sCachedInfo;

    public Bundle getHostInfo() {
        if (sCachedInfo != null) {
            return sCachedInfo;
        }
        // The check is repeated under a class lock, so the reflection runs once. Each lookup fails
        // on its own, and the Bundle is cached even when both fail. In that case the getters
        // return null.
        synchronized (HostDelegate.class) {
            if (sCachedInfo != null) {
                return sCachedInfo;
            }
            ClassLoader hostClassLoader = RePlugin.getHostClassLoader();
            Bundle info = new Bundle();
            try {
                info.putString("channel", (String) ReflectUtils.invokeMethodByName(hostClassLoader, "com.qihoo.browser.util.SystemInfo", null, "getChannel", null));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                info.putString("host_qdas_dc_key", (String) ReflectUtils.getFieldValue(hostClassLoader, "com.qihoo.browser.util.DottingUtil", null, "QDAS_APP_KEY"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            sCachedInfo = info;
            return info;
        }
    }

    @Override
    public String getChannel() {
        return getHostInfo().getString("channel");
    }

    @Override
    public String getHostQdasKey() {
        return getHostInfo().getString("host_qdas_dc_key");
    }

    @Override
    public String getAndroidId() {
        // Starts as an empty string, but a reflective lookup that finds no method returns null,
        // and that null replaces it.
        String androidId = "";
        try {
            ClassLoader hostClassLoader = RePlugin.getHostClassLoader();
            androidId = (String) ReflectUtils.invokeMethodByName(hostClassLoader, "com.qihoo.browser.util.SystemInfo", null, "getAndroidId", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    @Override
    public String getVerifyId() {
        String verifyId = "";
        try {
            ClassLoader hostClassLoader = RePlugin.getHostClassLoader();
            verifyId = (String) ReflectUtils.invokeMethodByName(hostClassLoader, "com.qihoo.browser.util.SystemInfo", null, "getVerifyId", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verifyId;
    }

    @Override
    public String getOAID() {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RePlugin.getHostContext());
        // An absent "oaid_id" preference yields an empty string.
        return sp.getString("oaid_id", "");
    }

    @Override
    public int getResourceId(int type) {
        HostResourceProvider provider = HostResourceProvider.getInstance();
        // Returns 0 when the host manager binder could not be obtained.
        return provider == null ? 0 : provider.resolveResourceId(type);
    }
}
