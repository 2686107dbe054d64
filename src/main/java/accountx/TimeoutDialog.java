/*
 * A Dialog that closes itself after a delay, 30 seconds by default, and then calls an optional
 * TimeoutListener. The timer starts in setContentView, so setTimeoutMillis has to be called before
 * that to take effect. Both dismiss and cancelTimeout remove the pending task.
 */
package accountx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

public class TimeoutDialog extends Dialog {
    /**
     * Zero or a negative value turns the timeout off and lets outside taps cancel the dialog
     * instead.
     */
    private int timeoutMillis = 30*1000;
    private TimeoutListener timeoutListener = null;
    /**
     * Bound to the Looper of the thread that builds the dialog, so that thread must have one.
     */
    private final Handler handler = new Handler();
    private final Runnable dismissTask;

    public TimeoutDialog(final Context context, int themeResId) {
        super(context, themeResId);
        dismissTask = new Runnable() {
            @Override
            public void run() {
                // If the owning activity is finishing, dismiss is skipped but the listener is
                // still called.
                boolean safe = true;
                if (context instanceof Activity) {
                	safe = !((Activity) context).isFinishing();
                }
                if (safe && isShowing()) {
                	dismiss();
                }
                if (timeoutListener != null){
                    timeoutListener.onTimeout(TimeoutDialog.this);
                }
            }
        };
    }

    public void cancelTimeout() {
        handler.removeCallbacks(dismissTask);
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    @Override
    public void dismiss() {
        // Removing the task first stops a timeout from firing after the dialog was closed by hand.
        handler.removeCallbacks(dismissTask);
        super.dismiss();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (timeoutMillis > 0){
            // Each setContentView call posts another task, and removeCallbacks clears all of them;
            // with the default, the task runs 30000 ms later.
            handler.postDelayed(dismissTask, timeoutMillis);
        }else{
            setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 对话框超时监听
     */
    public interface TimeoutListener{
        void onTimeout(Dialog dialog);
    }
}
