// Stand-in for the host browser's feature switches that the dialogs ask: the lighter-dim switch,
// as the host (a launcher or test) sets it, and whether a window is full screen.
package com.qihoo.browser;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class FeatureSwitch {
    public static boolean enabled;

    public static boolean isEnabled(Context context) {
        return enabled;
    }

    public static boolean isFullScreen(Window window, Context context) {
        return window != null
                && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
