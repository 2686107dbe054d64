package com.qihoo.webkit;

import android.os.Bundle;

/**
 * Stand-in for the vendor web kernel's provider entry point. The kernel itself is not part of this
 * library and is not loaded here, so a() reports that no provider is present and callers fall back to
 * the system WebView.
 */
public abstract class v {
    public static v a() {
        return null;
    }

    public abstract Object a(int type, Bundle params);
}
