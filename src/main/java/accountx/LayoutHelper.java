package accountx;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/**
 * Fits a view shown in the add-account sheet to the window: its bottom padding grows by the
 * system bars or keyboard that cover the window's bottom.
 */
public class LayoutHelper {
    public static void attach(Activity activity, ViewHost host, View view) {
        final int bottom = view.getPaddingBottom();
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(),
                        bottom + insets.getSystemWindowInsetBottom());
                return insets;
            }
        });
        view.requestApplyInsets();
    }
}
