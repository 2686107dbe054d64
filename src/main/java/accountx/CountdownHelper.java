/*
 * Static helpers for a verification code screen. One pair registers and unregisters an SMS content
 * observer; the other starts a countdown on a button-like TextView. While the countdown runs the
 * view is disabled and restyled, it shows the remaining seconds each tick, and at the end its
 * final text and first colour come back. The default countdown is 120 seconds with one-second
 * ticks.
 */
package accountx;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.qihoo360.accounts.base.utils.CommonUtils;
import com.qihoo360.replugin.RePlugin;

public class CountdownHelper {
    public static final String TAG = "ow";
    /**
     * Only one timer is shared, so a new countdown ends the previous one (its view is restored)
     * whatever view it was driving.
     */
    private static CountDownTimer timer;

    public static SmsObserver registerSmsObserver(Context context, SmsObserver.OnSmsListener listener) {
        SmsObserver mSmsObserver;
        try {
        	// If any step in this block throws, the method logs at debug level and returns null.
        	mSmsObserver = new SmsObserver(context, listener);
            context.getContentResolver();
            Uri mSmsUri = Uri.parse(CommonUtils.decodeKey("dmRKe0FbcmpjLEZYSEEyeGNvbnRlbnQ6Ly9zbXMvdEU0Xm9LczlBWTNWeXEjaQ=="));
            // Registers through the plugin context rather than the given context, with
            // notifyForDescendants true so changes under child URIs also trigger the observer.
            ContentResolverHelper.registerContentObserver(RePlugin.getPluginContext(), mSmsUri, true, mSmsObserver);
            return mSmsObserver;
        } catch (Exception e) {
            Log.d(TAG, "get ContentResolver failed");
        }
        return null;
    }

    public static void unregisterSmsObserver(Context context, SmsObserver mSmsObserver) {
        // A null observer, which registerSmsObserver returns on failure, is ignored.
        if (mSmsObserver != null) {
            context.getContentResolver().unregisterContentObserver(mSmsObserver);
        }
    }

    public static void cancelTimer() {
        if (timer != null) {
            // cancel() alone does not call onFinish, so it is called here to enable the view again
            // and restore its final text and colour.
            timer.cancel();
            timer.onFinish();
            timer = null;
        }
    }

    public static void startCountdown(final TextView view, long waitTime, final String fmt, final String fin, String style) {
        cancelTimer();
        view.setClickable(false);
        view.setEnabled(false);
        // The colour is saved before applyStyle can change it, so onFinish can restore it.
        final int color = view.getCurrentTextColor();
        ResourceUtils.applyStyle(view.getContext(), view, style);
        timer = new CountDownTimer(waitTime, 1000L) {
            public void onTick(long millisUntilFinished) {
                // fmt needs one %s for the seconds, which integer division truncates: 119500 ms
                // left shows "119".
                view.setText(String.format(fmt, String.valueOf(millisUntilFinished / 1000L)));
            }

            public void onFinish() {
                view.setClickable(true);
                view.setEnabled(true);
                view.setText(fin);
                view.setTextColor(color);
            }
        };
        timer.start();
    }

    public static void startCountdown(TextView view, String fmt, String fin, String style) {
        // 120000 ms is two minutes.
        CountdownHelper.startCountdown(view, 120000L, fmt, fin, style);
    }
}
