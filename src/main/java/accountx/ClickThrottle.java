/*
 * Treats a call within one second of the last accepted call as a repeated click.
 */
package accountx;

/**
 * 页面按钮点事件限制
 */
public class ClickThrottle {

    private static long lastClickTime;

    public static boolean isRepeatedClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) > 1000) {
            lastClickTime = time;
            return false;
        }
        return true;
    }
}
