/*
 * Asks the provider from v.a() whether this SDK's version code and name are supported, via request
 * 0x0101.
 */
package accountx;

import android.os.Bundle;

import com.qihoo.webkit.v;

public class SdkProbe {
    private static Object callProvider(int type,Bundle params) {
        try {
            // A missing provider, an AbstractMethodError or any Exception all end as null.
            if (v.a() != null) {
                return v.a().a(type, params);
            }
        } catch (AbstractMethodError ex) {
        }catch (Exception ex) {
        }
        return null;
    }

    /**
     * 判断版本是否支持
     */
    public static boolean isSupportedByProvider() {
        if (v.a() == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("sdk_int", SdkInfo.versionCode);
        bundle.putString("sdk_ver", SdkInfo.versionName);
        Object result = callProvider(0x0101,bundle);
        // No provider means unsupported, but a provider that returns null or fails counts as
        // supported.
        if (result != null) {
            return (Boolean)result;
        }
        return true;
    }

}
