// Stand-in for the host browser's window helper that SlideDialog calls: a dialog window gets a
// clear background, so that only the dialog's own sliding panel shows.
package com.qihoo.browser;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class WindowHelper {
    public static void applyStyle(Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
