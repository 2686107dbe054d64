/*
 * Shows and dismisses a tracked loading dialog whose view comes from a pluggable ViewProvider
 * class, with the label picked from a numeric state. Both show methods instantiate the class set
 * by setLoadingViewClass, set the label, size the window from the provider and record the dialog
 * so dismissLoadingDialog can close it. They differ in how they handle timeouts and cancelling.
 * Only the most recently shown dialog is tracked.
 */
package accountx;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo360.accounts.ui.base.R;

/**
 * -----------------加载中动画--------------
 *
 * 根据传入的状态（int）显示对应的加载文本，如登录、注册、发送验证短信、提交等
 */
public class LoadingDialogs {

    /**
     * Must be set before showing. While it is null, both show methods catch the resulting
     * exception and return null.
     */
    private Class<? extends ViewProvider> loadingViewClass = null; // 加载框 View 的提供类
    /**
     * Last dialog returned by a show method; dismissLoadingDialog clears it.
     */
    private TimeoutDialog loadingDialog;

    private static class InstanceHolder {
        private static final LoadingDialogs instance = new LoadingDialogs();
    }

    public static LoadingDialogs getInstance() {
        return InstanceHolder.instance;
    }

    private LoadingDialogs() {

    }

    /**
     * Maps state to a label, and states 1, 10 and 18 all use the login text. Unlisted states, such
     * as 6 or 8, return early and leave whatever text the provider's view already has.
     */
    private static void setLoadingText(Context context, int state, TextView tv) {
        int strId = 0;
        switch (state) {
            case 1:
            case 18:
                strId = R.string.qihoo_accounts_dialog_doing_login;
                break;
            case 2:
                strId = R.string.qihoo_accounts_dialog_doing_register;
                break;
            case 3:
                strId = R.string.qihoo_accounts_dialog_doing_commit;
                break;
            case 5:
                strId = R.string.qihoo_accounts_dialog_doing_send;
                break;
            case 4:
                strId = R.string.qihoo_accounts_dialog_doing_send_again;
                break;
            case 7:
                strId = R.string.qihoo_accounts_dialog_doing_loading;
                break;
            case 9:
                strId = R.string.qihoo_accounts_auth_loading;
                break;
            case 11:
                strId = R.string.qihoo_accounts_dialog_doing_verify_bind_mobile;
                break;
            case 10:
                strId = R.string.qihoo_accounts_dialog_doing_login;
                break;
            case 12:
                strId = R.string.qihoo_accounts_dialog_loading_logout;
                break;
            case 13:
                strId = R.string.qihoo_accounts_dialog_loading_upload;
                break;
            case 14:
                strId = R.string.qihoo_accounts_dialog_loading_refresh;
                break;
            case 15:
                strId = R.string.qihoo_accounts_dialog_loading_unbind;
                break;
            case 16:
                strId = R.string.qihoo_accounts_dialog_loading_switch;
                break;
            case 17:
                strId = R.string.qihoo_accounts_dialog_loading_bind;
                break;
            default:
                return; // 其他状态不修改文本
        }
        tv.setText(ResourceUtils.getString(context, strId));
    }

    /**
     * States 4 and 18 time out after 3000 ms and state 17 after 8000 ms; other states keep the
     * TimeoutDialog default. Only state 18 can be cancelled by the user. Returns null if the
     * activity is finishing or any step throws, and the exception is discarded.
     */
    public TimeoutDialog showLoadingDialog(
            Activity activity,
            final int state,
            TimeoutDialog.TimeoutListener timeoutListener) {
        try {
            // A fresh provider on each call, so every dialog gets its own view.
            final ViewProvider viewProvider = loadingViewClass.newInstance();
            View layout = viewProvider.createView(activity.getLayoutInflater());
            //取出对应到提示tv
            TextView loadingTypeTv = viewProvider.getTitleView();
            //根据state更新文本
            setLoadingText(activity, state, loadingTypeTv);
            TimeoutDialog dialog = new TimeoutDialog(activity, R.style.qihoo_accounts_dialog_style);
            if (state == 4 || state == 18) {
                dialog.setTimeoutMillis(3000);
            }
            if (state == 17) {
                dialog.setTimeoutMillis(8000);
            }
            dialog.setContentView(layout);
            // Cancelable is set to false first and re-enabled only for state 18, so in every other
            // state the back key cannot close the dialog.
            dialog.setCancelable(false);
            if (state == 18) {
                dialog.setCancelable(true);
            }
            //设置盒子宽高
            dialog.getWindow().setLayout(viewProvider.getDialogWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!activity.isFinishing()) {
                dialog.show();
                // The timeout listener is attached only when it is non-null.
                if (timeoutListener != null) {
                    dialog.setTimeoutListener(timeoutListener);
                }
                loadingDialog = dialog;
                return dialog;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Always cancelable, and it forwards cancellation to listener. Unlike showLoadingDialog it
     * sets no state-specific timeout. On failure it prints the stack trace and returns null.
     */
    public TimeoutDialog showLoadingDialogWithListener(
            Activity activity,
            final int state,
            DialogInterface.OnCancelListener listener) {
        try {
            final ViewProvider viewProvider = loadingViewClass.newInstance();
            View layout = viewProvider.createView(activity.getLayoutInflater());
            //取出对应到提示tv
            TextView loadingTypeTv = viewProvider.getTitleView();
            //根据state更新文本
            setLoadingText(activity, state, loadingTypeTv);
            TimeoutDialog dialog = new TimeoutDialog(activity, R.style.qihoo_accounts_dialog_style);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(listener);
            //设置盒子宽高
            dialog.getWindow().setLayout(viewProvider.getDialogWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!activity.isFinishing()) {
                dialog.show();
                loadingDialog = dialog;
                return dialog;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 关闭loading dialog
     */
    public void dismissLoadingDialog(Activity activity) {
        try {
            // The reference is cleared even when the activity is finishing and dismiss is skipped,
            // so a later call will not try again.
            if (loadingDialog != null && !activity.isFinishing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 指定loading view
     */
    public void setLoadingViewClass(Class<? extends ViewProvider> clazz) {
        // The class needs a no-argument constructor, since each show call uses newInstance.
        this.loadingViewClass = clazz;
    }
}
