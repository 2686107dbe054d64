/*
 * A singleton that builds account dialogs from a DialogContent class set through setDialogClass,
 * making a new instance by reflection for each dialog. Each show method creates the content view
 * and fills it. It routes taps to the caller's DialogClickListener along with the Dialog, then
 * sets the window width. The dialog is shown only when the activity is not finishing. Both methods
 * return null if the content class cannot be instantiated or the activity is finishing.
 */
package accountx;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo360.accounts.ui.base.R;

public class DialogManager {
    /**
     * Must be set before any show call; while it is null, newInstance throws NullPointerException,
     * which is caught, and the show method returns null.
     */
    private Class<? extends DialogContent> dialogClass = null;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return DialogManagerHolder.instance;
    }

    /**
     * 展示对话框
     *
     * @param activity 所属Activity
     * @param content  文本
     * @param listener 事件监听
     * @param items    按钮文本组
     */
    public Dialog showDialog(Activity activity, CharSequence content, final DialogClickListener listener, String... items) {
        DialogContent dialogView = null;
        try {
            // Needs an accessible no-argument constructor; otherwise the exception is caught and
            // null is returned.
            dialogView = dialogClass.newInstance();
        } catch (Exception e) {
            return null;
        }
        if (dialogView == null) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.qihoo_accounts_dialog_style);
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        View view = dialogView.createView(activity.getLayoutInflater());
        dialogView.show(new DialogContent.ItemClickListener(){
            @Override
            public void onClick(int position) {
                // The dialog is passed to the listener, and this code never dismisses it, so
                // closing it is up to the listener.
                listener.onClick(dialog, position);
            }
        }, content, items);

        // The view from createView becomes the dialog content only after show has filled it.
        dialog.setContentView(view);

        // The width comes from DialogSizeUtils and the height wraps the content; this runs after
        // setContentView has attached the view.
        dialog.getWindow().setLayout(DialogSizeUtils.getDialogWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        // When the activity is finishing, the dialog is built but never shown, and null is
        // returned.
        if (!activity.isFinishing()){
            dialog.show();
            return dialog;
        }
        return null;
    }

    public Dialog showDialogWithTitle(Activity activity,CharSequence title, CharSequence message, final DialogClickListener listener, String... items) {
        DialogContent dialogView = null;
        try {
            dialogView = dialogClass.newInstance();
        } catch (Exception e) {
            return null;
        }
        if (dialogView == null) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.qihoo_accounts_dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        View view = dialogView.createView(activity.getLayoutInflater());
        // The same as showDialog, except the title is set before show fills the message and
        // buttons.
        dialogView.setTitle(title);
        dialogView.show(new DialogContent.ItemClickListener(){
            @Override
            public void onClick(int position) {
                listener.onClick(dialog, position);
            }
        }, message, items);

        dialog.setContentView(view);

        dialog.getWindow().setLayout(DialogSizeUtils.getDialogWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!activity.isFinishing()){
            dialog.show();
            return dialog;
        }
        return null;
    }

    public void setDialogClass(Class<? extends DialogContent> dialogClass) {
        this.dialogClass = dialogClass;
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, and class
     * initialization is thread-safe.
     */
    static class DialogManagerHolder {
        private static final DialogManager instance = new DialogManager();
    }
}
