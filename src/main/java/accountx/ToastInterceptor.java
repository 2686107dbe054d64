package accountx;

import android.content.Context;

/**
 * Return true to consume the message and skip the default toast.
 */
public interface ToastInterceptor {
    boolean intercept(Context context, CharSequence msg);
}
