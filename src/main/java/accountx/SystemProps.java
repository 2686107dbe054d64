package accountx;

/**
 * Reads android.os.SystemProperties (hidden API) by reflection; "" when unset or unreadable.
 */
public class SystemProps {

    public static String get(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
