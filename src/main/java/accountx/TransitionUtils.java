package accountx;

import android.app.Activity;

public class TransitionUtils {

    /**
     * The animations of the activity switch that has just been asked for (0 for none).
     */
    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
