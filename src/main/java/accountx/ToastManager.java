/*
 * A singleton that shows short messages. When notifications are enabled it shows a toast;
 * otherwise, if the context is an Activity, it shows a one-button error dialog. Before a toast, an
 * optional ToastInterceptor can take the message. Toasts are shown on the main thread and reuse
 * one Toast while it is still reachable, so a new message replaces the text on screen. The dialog
 * body comes from a DialogView class set through setDialogClass.
 */
package accountx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qihoo360.accounts.ui.base.R;

import java.lang.ref.WeakReference;

public class ToastManager {
    /**
     * A weak reference lets the cached Toast be collected; once it is cleared, displayToast makes
     * a new one.
     */
    private WeakReference<Toast> toastRef;
    private ToastInterceptor toastInterceptor;
    private Class<? extends DialogView> dialogClass = null;

    private ToastManager() {
    }

    public static ToastManager getInstance() {
        return ToastManagerHolder.instance;
    }

    static class ToastManagerHolder {
        private static final ToastManager instance = new ToastManager();
    }

    private Dialog showErrorDialog(Activity activity, CharSequence errorMsg, final ActionCallback callback) {
        DialogView dialogView = null;
        try {
            // A null dialogClass throws NullPointerException here, which is caught, so nothing is
            // shown.
            dialogView = dialogClass.newInstance();
        } catch (Exception e) {
            return null;
        }
        if (dialogView == null) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.qihoo_accounts_dialog_style);
        // Unlike DialogManager, an outside tap closes this dialog, and then the callback is not
        // called, because onSelected never runs.
        dialog.setCanceledOnTouchOutside(true);
        View view = dialogView.createView(activity.getLayoutInflater());
        // The title is empty, the message is the body, and the only button is the confirm label
        // from resources.
        dialogView.show(new DialogView.SelectListener() {
            @Override
            public void onSelected(int position) {
                // The dialog is dismissed first, then the callback runs, and only after a button
                // tap.
                dialog.dismiss();
                if (callback != null) {
                    callback.onAction();
                }
            }
        }, "", errorMsg, ResourceUtils.getString(activity, R.string.qihoo_accounts_dialog_error_btn_confirm));
        dialog.setContentView(view);

        dialog.getWindow().setLayout(DialogSizeUtils.getDialogWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!activity.isFinishing()){
            dialog.show();
            return dialog;
        }
        return null;
    }

    private void runOnMainThread(Runnable r) {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            return;
        }
        // On the main thread the toast is shown right away; from any other thread it is posted and
        // shown later.
        if (Looper.myLooper() == mainLooper) {
            r.run();
        } else {
            new Handler(mainLooper).post(r);
        }
    }

    private void showToast(final Context pluginContext, final CharSequence toastMsg) {
        if (pluginContext == null) {
            return;
        }
        Context context = pluginContext.getApplicationContext();
        // The interceptor runs on the caller's thread with the application context, before any
        // switch to the main thread.
        if (toastInterceptor != null && toastInterceptor.intercept(context, toastMsg)) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                displayToast(pluginContext, toastMsg);
            }
        });
    }

    private void displayToast(Context context, CharSequence toastMsg) {
        Toast toast = null;
        // Reuses the live toast, changing its text and showing it again instead of stacking a
        // second toast.
        if (toastRef != null && toastRef.get() != null) {
            toast = toastRef.get();
            toast.setText(toastMsg);
        } else {
            // Built from the application context, so the cached toast does not hold an activity.
            toast = Toast.makeText(context.getApplicationContext(), toastMsg, Toast.LENGTH_SHORT);
            toastRef = new WeakReference<>(toast);
        }
        toast.show();
    }

    public void setToastInterceptor(ToastInterceptor toastInterceptor) {
        this.toastInterceptor = toastInterceptor;
    }

    public void show(Context context, CharSequence toastMsg) {
        show(context, toastMsg, null);
    }

    public void show(Context context, CharSequence toastMsg, ActionCallback callback) {
        // When notifications are off and the context is not an Activity, the message is dropped
        // with no output.
        if (NotificationChecker.isNotificationEnabled(context)) {
            showToast(context, toastMsg);
        } else {
            if (context instanceof Activity) {
                showErrorDialog((Activity) context, toastMsg, callback);
            }
        }
    }

    public void setDialogClass(Class<? extends DialogView> dialogClass) {
        this.dialogClass = dialogClass;
    }

    public interface ActionCallback {
        void onAction();
    }
}
