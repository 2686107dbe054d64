/*
 * Sizes dialogs from the screen width: 80% in portrait and 50% otherwise, truncated to an int. For
 * example, 1080 px in portrait gives 864 and 1920 px in landscape gives 960.
 */
package accountx;

import android.content.Context;
import android.content.res.Configuration;

public class DialogSizeUtils {

    public static int getDialogWidth(Context context) {

        double width = context.getResources().getDisplayMetrics().widthPixels;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width *= 0.8;
        } else {
            width *= 0.5;
        }
        return (int) width;
    }

}
