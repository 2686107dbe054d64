package accountx;

import android.content.ActivityNotFoundException;

/**
 * The activity that shows a page the dialog activities don't hold: the add-account sheet, which
 * holds every page. It is looked up by name, since it comes into the build with its pages.
 */
public class ActivityRouter {

    private static final String PAGE_ACTIVITY = "com.qihoo360.accounts.ui.a.AddAccountActivity";

    public static Class<?> resolvePageActivity(boolean isFullPage) {
        try {
            return Class.forName(PAGE_ACTIVITY);
        } catch (ClassNotFoundException e) {
            throw new ActivityNotFoundException(PAGE_ACTIVITY + " is not in the build");
        }
    }

    public static Class<?> resolveEmptyViewPageActivity(boolean isFullPage) {
        return resolvePageActivity(isFullPage);
    }
}
