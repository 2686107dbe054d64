/*
 * Holds a static login flag, initially true, read through isEnabled.
 */
package accountx;

public class LoginSwitch {
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
