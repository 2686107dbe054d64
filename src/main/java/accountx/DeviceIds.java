/*
 * Derives a device identifier: the MD5 hex of the IMEI, Android ID and serial number, joined in
 * that order. getDeviceId stores the result in a static field and returns it on later calls, so it
 * is computed at most once per process. Each source falls back to an empty string when it is
 * unavailable or its call throws, so the hash is still computed from whatever parts are present.
 */
package accountx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceIds {
    private static String cachedDeviceId;

    public static String getSerialNumber() {
        String prop = SystemProps.get("ro.serialno");
        // The ro.serialno system property wins. An empty value falls back to Build.getSerial().
        return prop.isEmpty() ? getBuildSerial() : prop;
    }

    public static String getDeviceId(Context context) {
        // This is a fast path without a lock. computeDeviceId checks again inside its synchronized
        // body, so concurrent first callers build the hash once.
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        cachedDeviceId = computeDeviceId(context);
        return cachedDeviceId;
    }

    @SuppressLint({"MissingPermission"})
    private static String getBuildSerial() {
        // Build.getSerial exists only from API 26. Below that, and whenever the call throws (for
        // example without the phone-state permission), the serial part is empty.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return Build.getSerial();
            } catch (Throwable th) {
                return "";
            }
        }
        return "";
    }

    public static String buildDeviceHash(Context context) {
        // The parts are joined with no separator and encoded with the platform default charset.
        return Md5Util.md5((getImei(context) + getAndroidId(context) + getSerialNumber()).getBytes());
    }

    @SuppressLint({"MissingPermission"})
    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                String imei = telephonyManager.getDeviceId();
                if (imei != null) {
                    return imei;
                }
                return "";
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return "";
        }
        return androidId;
    }

    private static synchronized String computeDeviceId(Context context) {
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        cachedDeviceId = buildDeviceHash(context);
        return cachedDeviceId;
    }
}
