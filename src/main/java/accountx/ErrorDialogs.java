/*
 * Shows error prompts in a dialog whose view comes from a pluggable DialogView class, through one
 * shared instance. showErrorDialogWithMessage first derives a title and message into shared fields
 * via updateTitleAndMessage, then picks button labels from the action and error code.
 * showErrorDialog shows the text it is given. Both end in showDialog, which instantiates the class
 * set by setDialogClass, so that call must come first, and both map button index 0 to the cancel
 * id and any other index to the ok id.
 */
package accountx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo360.accounts.ui.base.R;

/**
 * 错误提示
 */
public class ErrorDialogs {

    // 错误码与提示文本资源的对应表
    private final int[][] errorMessageIds = {
        {20001,
            R.string.qihoo_accounts_dialog_error_bad_data},
        {20002,
            R.string.qihoo_accounts_dialog_error_bad_data},
        {20003,
            R.string.qihoo_accounts_dialog_error_no_captcha},
        {20004,
            R.string.qihoo_accounts_dialog_error_no_captcha},
        {20005,
            R.string.qihoo_accounts_dialog_error_up_reg_cannot_send},
        {20012,
            R.string.qihoo_accounts_dialog_error_out_of_valid_time},
        {20016,
            R.string.qihoo_accounts_dialog_error_empty_captcha},
        {20017,
            R.string.qihoo_accounts_dialog_error_ssl_exception},
        {20100,
            R.string.qihoo_accounts_dialog_error_no_network},
        {20101,
            R.string.qihoo_accounts_dialog_error_trans_data},
        {20102,
            R.string.qihoo_accounts_dialog_error_trans_data},
        {20103,
            R.string.qihoo_accounts_dialog_error_connect_timeout},
        {20104,
            R.string.qihoo_accounts_dialog_error_trans_timeout},
        {20105,
            R.string.qihoo_accounts_dialog_error_http_error},
        {20108,
            R.string.qihoo_accounts_dialog_error_message_active},
        {201010,
                R.string.qihoo_accounts_register_error_license},
        {20107,
            R.string.qihoo_accounts_dialog_error_trans_data},
        {20109,
            R.string.qihoo_accounts_login_error_active_email},
        {201011,
            R.string.qihoo_accounts_image_captcha_error},
        {201015,
                R.string.qihoo_accounts_leak_pwd},
        {201016,
                R.string.qihoo_accounts_leak_pwd_limit},
        {201017,
                R.string.qihoo_accounts_weak_pwd},
    };
    
    /**
     * These two fields are singleton state: showErrorDialog and updateTitleAndMessage overwrite
     * them, and showErrorDialogWithMessage reads them right after updateTitleAndMessage.
     */
    private String title = ""; //标题
    private String message = ""; //内容
    /**
     * Must be set through setDialogClass before any dialog is shown; while it is null, showDialog
     * returns null.
     */
    private Class<? extends DialogView> dialogClass = null; // 对话框View
    
    //单例
    public static ErrorDialogs getInstance() {
        return InstanceHolder.instance;
    }
    
    /**
     * The instance is created when getInstance first touches this holder class, and class
     * initialization makes that happen exactly once.
     */
    private static class InstanceHolder {
        private static final ErrorDialogs instance = new ErrorDialogs();
    }
    
    private ErrorDialogs() {

    }

    /**
     * Sets title from actionId and message from errorFrom and errorCode. A title is set for action
     * 1 (20109 and 155000 get the login title, other codes the reminder title), for action 2 with
     * codes 201012 to 201014, and for action 6.
     */
    private void updateTitleAndMessage(Context context, int actionId, int errorFrom, int errorCode, String errorInfo) {

        // Fallback text for unmatched cases; action 6 swaps it for the activation message.
        int defaultMessageIdFormatter = R.string.qihoo_accounts_dialog_error_message_default;
        //第一层根据action是那种请求获取title, 第二层根据errorCode及errorMessage获取Message
        if (actionId == 1) {
            
            if (errorCode == 20109 || errorCode == 155000) {
                title = ResourceUtils.getString(context, R.string.qihoo_accounts_dialog_error_login_title);
            } else {
                title = ResourceUtils.getString(context, R.string.qihoo_accounts_dialog_error_remind);
            }
        } else if (actionId == 2) {
            if (errorCode == 201013 || errorCode == 201012) {
                title = ResourceUtils.getString(context, R.string.qihoo_accounts_dialog_error_mobile_reg_title);
            } else if (errorCode == 201014) {
                title = ResourceUtils.getString(context, R.string.qihoo_accounts_dialog_error_email_reg_title);
            }
        } else if (actionId == 6) {
            title = ResourceUtils.getString(context, R.string.qihoo_accounts_dialog_error_active_title);
            defaultMessageIdFormatter = R.string.qihoo_accounts_dialog_error_message_active;
        }
        // Server errors (10000) show the server's text when it is non-empty. Otherwise, as with
        // unmatched SDK codes and unknown sources, the message is the bracketed pair followed by
        // the fallback text, e.g. "[10000, 5]" plus the default string.
        if (errorFrom == 10000) {// 处理服务器返回的错误信息
            if (!TextUtils.isEmpty(errorInfo)) {// 判断是否含有服务器返回的错误信息
                message = errorInfo;
            } else {// 服务器未返回错误信息
                message = "[" + errorFrom + ", " + errorCode + "]" + ResourceUtils.getString(context, defaultMessageIdFormatter);
            }
        } else if (errorFrom == 10001 || errorFrom == 10002) {// 处理 SDK 的错误信息
            // Linear scan of the code table. The first row whose first column equals errorCode
            // wins, so row order matters only if a code is listed twice.
            for (int i = 0; i < errorMessageIds.length; i++) {
                if (errorCode == errorMessageIds[i][0]) {
                    message = ResourceUtils.getString(context, errorMessageIds[i][1]);
                    // Returning here skips the bracketed fallback below.
                    return;
                }
            }
            message = "[" + errorFrom + ", " + errorCode + "]" + ResourceUtils.getString(context, defaultMessageIdFormatter);
        } else if (errorFrom == 10003) {// 直接使用传入的错误信息
            // Source 10003 passes errorInfo through as it is, even when it is empty.
            message = errorInfo;
        } else {// 错误来源未知
            message = "[" + errorFrom + ", " + errorCode + "]" + ResourceUtils.getString(context, defaultMessageIdFormatter);
        }
    }

    /**
     * Shows errorInfo unchanged and never calls updateTitleAndMessage. The title comes from this
     * method only for action 2 with codes 201012 to 201014; otherwise it is empty.
     */
    public Dialog showErrorDialog(
            Activity activity,
            final OnDialogButtonListener listener,
            int actionId,
            int errorFrom,
            int errorCode,
            CharSequence errorInfo) {
        //获取默认文本信息
        //错误对话框文本资源 id，默认提醒 对话框类型
        int cancelBtnStrId = R.string.qihoo_accounts_dialog_error_btn_cancel;
        int confirmBtnStrId = R.string.qihoo_accounts_dialog_error_btn_confirm;
        
        // Codes 201012 to 201014 swap both labels for the continue-register and register texts,
        // whatever the actionId.
        if (errorCode == 201013 
                || errorCode == 201012 || errorCode == 201014) {
            cancelBtnStrId = R.string.qihoo_accounts_dialog_error_btn_confirm_continue_register;
            confirmBtnStrId = R.string.qihoo_accounts_dialog_error_btn_confirm_reg;
        }

            // Resetting the shared field keeps a title from an earlier dialog out of this one.
            title = "";
            //注册(手机号、邮箱)
            if (actionId == 2) {
                if (errorCode == 201013 || errorCode == 201012) {
                    title = ResourceUtils.getString(activity, R.string.qihoo_accounts_dialog_error_mobile_reg_title);
                } else if (errorCode == 201014) {
                    title = ResourceUtils.getString(activity, R.string.qihoo_accounts_dialog_error_email_reg_title);
                }
            }
           // The result is null when showDialog cannot build or show the dialog.
           return showDialog(activity,title, errorInfo, new DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    // Button index 0 is reported as the cancel id and every other index as the ok
                    // id. The listener must be non-null by the time a button is pressed.
                    if (which == 0) {
                        listener.onButtonClick(dialog, R.id.qihoo_accounts_dialog_cancel);
                    } else {
                        listener.onButtonClick(dialog, R.id.qihoo_accounts_dialog_ok);
                    }
                }
            }, ResourceUtils.getString(activity, cancelBtnStrId), ResourceUtils.getString(activity, confirmBtnStrId));
    }
    
    /**
     * Computes title and message first, then picks labels. Action 6 sets the activation labels,
     * and a matching error code then replaces them, so code-based labels win over action 6. For
     * example, action 6 with code 20109 shows the login-activation labels.
     */
    public Dialog showErrorDialogWithMessage(
            Activity activity,
            final OnDialogButtonListener listener,
            int actionId,
            int errorFrom,
            int errorCode,
            String errorInfo) {

        // Must run before showDialog below, which reads the title and message fields this call
        // sets.
        updateTitleAndMessage(activity, actionId, errorFrom, errorCode, errorInfo);

        int cancelBtnStrId = R.string.qihoo_accounts_dialog_error_btn_cancel;
        int confirmBtnStrId = R.string.qihoo_accounts_dialog_error_btn_confirm;

        if (actionId == 6) {
            cancelBtnStrId = R.string.qihoo_accounts_dialog_error_btn_cancel_active;
            confirmBtnStrId = R.string.qihoo_accounts_dialog_error_btn_confirm_active;
        }

        if (errorCode == 201013
                || errorCode == 201012 || errorCode == 201014) {
            cancelBtnStrId = R.string.qihoo_accounts_dialog_error_btn_confirm_continue_register;
            confirmBtnStrId = R.string.qihoo_accounts_dialog_error_btn_confirm_reg;
        } else if (errorCode == 20109) {
            cancelBtnStrId = R.string.qihoo_accounts_dialog_error_btn_cancel_login_active;
            confirmBtnStrId = R.string.qihoo_accounts_dialog_error_btn_confirm_login_active;
        } else if (errorCode == 155000) {//动态密码
            cancelBtnStrId = R.string.qihoo_accounts_dialog_error_btn_get_dynamic_repeat;
            confirmBtnStrId = R.string.qihoo_accounts_dialog_error_btn_get_dynamic_pwd;
        } else if (errorCode == 201016) {
            cancelBtnStrId = R.string.qihoo_accounts_later_login;
            confirmBtnStrId = R.string.qihoo_accounts_chang_pwd;
        } else if (errorCode == 201015 ||
                errorCode == 201017) {
            cancelBtnStrId = R.string.qihoo_accounts_later_modify;
            confirmBtnStrId = R.string.qihoo_accounts_chang_pwd;
        }

        return showDialog(activity, title, message, new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        // Uses the same index-to-id mapping as showErrorDialog.
                        if (which == 0) {
                            listener.onButtonClick(dialog, R.id.qihoo_accounts_dialog_cancel);
                        } else {
                            listener.onButtonClick(dialog, R.id.qihoo_accounts_dialog_ok);
                        }
                    }
                }, ResourceUtils.getString(activity, cancelBtnStrId), ResourceUtils.getString(activity, confirmBtnStrId));
    }

    /**
     * Builds a new DialogView from dialogClass on every call, routes its selection back to
     * listener together with this dialog, and sizes the window to the DialogSizeUtils width with
     * wrap-content height. Returns the shown dialog, or null when the view cannot be created or
     * the activity is finishing.
     */
    public Dialog showDialog(Activity activity, String title, CharSequence message,
                             final DialogClickListener listener,
                             String... buttons) {
        DialogView dialogView = null;
        // Any exception from newInstance, including the one a null dialogClass causes, is
        // swallowed and ends in a null return.
        try {
            dialogView = dialogClass.newInstance();
        } catch (Exception ignored) {
        }
        if (dialogView == null) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.qihoo_accounts_dialog_style);
        // Touching outside the box does not cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        View layout = dialogView.createView(activity.getLayoutInflater());
        dialogView.show(new DialogView.SelectListener() {
            @Override
            public void onSelected(int which) {
                listener.onClick(dialog, which);
            }
        }, title, message, buttons);
        dialog.setContentView(layout);
        //设置盒子宽高
        dialog.getWindow().setLayout(DialogSizeUtils.getDialogWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        // On a finishing activity the built dialog is never shown and null is returned.
        if (!activity.isFinishing()) {
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * Must be called before any show method. The class needs a no-argument constructor that
     * newInstance can call.
     */
    public void setDialogClass(Class<? extends DialogView> dialogClass) {
        this.dialogClass = dialogClass;
    }

    /**
     * Receives the dialog and either the cancel id or the ok id.
     */
    public interface OnDialogButtonListener {
        void onButtonClick(Dialog dialog, int buttonId);
    }
}
