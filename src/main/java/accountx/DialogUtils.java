/*
 * Dismisses a dialog only while it is showing, first calling cancelTimeout when it is a
 * TimeoutDialog.
 */
package accountx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class DialogUtils {

    public static void dismissSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            if (dialog instanceof TimeoutDialog) {
                ((TimeoutDialog) dialog).cancelTimeout();
            }
            dialog.dismiss();
        }
    }

    public static void dismissIfAlive(Context context, Dialog dialog) {
        // context must be an Activity because it is cast without a check. A finishing activity
        // skips the dismissal.
        if (dialog != null && context != null && !((Activity) context).isFinishing()
                && dialog.isShowing()) {
            if (dialog instanceof TimeoutDialog) {
                ((TimeoutDialog) dialog).cancelTimeout();
            }
            dialog.dismiss();
        }
    }

}
