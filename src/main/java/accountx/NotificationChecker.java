/*
 * Reports whether the app may post notifications, choosing the check by SDK level and calling
 * platform methods through reflection. Any reflection failure yields false, and SDK levels below
 * 19 are assumed to allow notifications.
 */
package accountx;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationChecker {

    /**
     * 检查通知是否开启 * @see NotificationManagerCompat --> areNotificationsEnabled
     */
    public static boolean isNotificationEnabled(Context context) {

        // On API 19 to 23 it reads the OP_POST_NOTIFICATION op code and asks checkOpNoThrow about
        // this uid and package; only MODE_ALLOWED counts as enabled.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 24) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the argument passed to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception ignored) {
            }
        } else if (Build.VERSION.SDK_INT >= 24) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                // On API 24 and up it calls areNotificationsEnabled, also by reflection.
                Method areNotificationsEnabled = NotificationManager.class.getMethod("areNotificationsEnabled");
                return ((Boolean) areNotificationsEnabled.invoke(notificationManager));
            } catch (Exception ignored) {
            }
        } else return true;
        // Reached only after an exception is caught in either branch.
        return false;
    }
}
