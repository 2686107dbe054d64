/*
 * A ContentObserver that forwards each change URI to an optional listener.
 */
package accountx;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Tells its listener, on the main thread, that the observed messages changed.
 */
public class SmsObserver extends ContentObserver {

    private final OnSmsListener listener;

    public SmsObserver(Context context, OnSmsListener listener) {
        // The main-looper Handler makes onChange, and so the listener, run on the main thread.
        super(new Handler(Looper.getMainLooper()));
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // With a null listener, changes are ignored.
        if (listener != null) {
            listener.onSmsChanged(uri);
        }
    }

    public interface OnSmsListener {
        void onSmsChanged(Uri uri);
    }
}
