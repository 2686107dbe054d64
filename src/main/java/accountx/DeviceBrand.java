/*
 * Brand checks on android.os.Build, all case-insensitive. Xiaomi is matched on MANUFACTURER and
 * the others on BRAND; the Huawei check also accepts Honor.
 */
package accountx;

public class DeviceBrand {
    public static boolean enabled;

    public static boolean isXiaomi() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    public static boolean isHuawei() {
        return android.os.Build.BRAND.equalsIgnoreCase("Huawei") || android.os.Build.BRAND.equalsIgnoreCase("Honor");
    }

    public static boolean isVivo() {
        return android.os.Build.BRAND.equalsIgnoreCase("vivo");
    }

    public static boolean isOppo() {
        return android.os.Build.BRAND.equalsIgnoreCase("OPPO");
    }
}
