/*
 * Reads the SIM subscriber ID via TelephonyManager, returning null if the service is missing, the
 * permission is lacking (the SecurityException is swallowed), or none is reported.
 */
package accountx;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SubscriberIdUtils {
    public static String getSubscriberId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = null;
        if (telephonyManager != null) {
            try {
                subscriberId = telephonyManager.getSubscriberId();
            } catch (SecurityException e) {
            }

        }
        return subscriberId;
    }
}
