package accountx;

import android.content.Context;
import android.content.res.Configuration;

public class DialogSizeUtils {

    /**
     * The width is 80% of the screen in portrait and 50% otherwise, truncated. For example, 1080
     * px in portrait gives 864.
     */
    public static int getDialogWidth(Context context) {

        int tempWidth = context.getResources().getDisplayMetrics().widthPixels;
        double tempDouble = tempWidth;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tempDouble *= 0.8;
        } else {
            tempDouble *= 0.5;
        }
        tempWidth = (int) tempDouble;
        return tempWidth;
    }

}
