package accountx;

import com.qihoo360.accounts.ui.a.AddAccountActivity;

/**
 * The activity that shows a page the dialog activities don't hold: the add-account sheet, which
 * holds every page.
 */
public class ActivityRouter {

    public static Class<?> resolvePageActivity(boolean isFullPage) {
        return AddAccountActivity.class;
    }

    public static Class<?> resolveEmptyViewPageActivity(boolean isFullPage) {
        return resolvePageActivity(isFullPage);
    }
}
