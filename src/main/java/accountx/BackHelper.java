package accountx;

import android.os.SystemClock;

/**
 * Notes each back press on the add-account sheet, also those the sheet ignores while a page
 * animation runs.
 */
public class BackHelper {
    private static long sLastPressTime;

    public static void onBackPressed() {
        sLastPressTime = SystemClock.uptimeMillis();
    }
}
