/*
 * Turns an error source and code into user-facing text. It applies the same rules and code table
 * as the error dialogs, but as a stateless static lookup that returns the string. isNetworkError
 * separately classifies codes as connectivity failures.
 */
package accountx;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.ui.base.R;

/**
 * 错误提示
 */
public class ErrorMessages {

    /**
     * Rows are pairs of error code and string resource. Codes that are not listed fall back to the
     * bracketed default text.
     */
    private static final int[][] errorMessageIds = {
            {20001, R.string.qihoo_accounts_dialog_error_bad_data},
            {20002, R.string.qihoo_accounts_dialog_error_bad_data},
            {20003, R.string.qihoo_accounts_dialog_error_no_captcha},
            {20004, R.string.qihoo_accounts_dialog_error_no_captcha},
            {20005, R.string.qihoo_accounts_dialog_error_up_reg_cannot_send},
            {20012, R.string.qihoo_accounts_dialog_error_out_of_valid_time},
            {20016, R.string.qihoo_accounts_dialog_error_empty_captcha},
            {20017, R.string.qihoo_accounts_dialog_error_ssl_exception},
            {20100, R.string.qihoo_accounts_dialog_error_no_network},
            {20101, R.string.qihoo_accounts_dialog_error_trans_data},
            {20102, R.string.qihoo_accounts_dialog_error_trans_data},
            {20103, R.string.qihoo_accounts_dialog_error_connect_timeout},
            {20104, R.string.qihoo_accounts_dialog_error_trans_timeout},
            {20105, R.string.qihoo_accounts_dialog_error_http_error},
            {20108, R.string.qihoo_accounts_dialog_error_message_active},
            {201010, R.string.qihoo_accounts_register_error_license},
            {20107, R.string.qihoo_accounts_dialog_error_trans_data},
            {20109, R.string.qihoo_accounts_login_error_active_email},
            {201011, R.string.qihoo_accounts_image_captcha_error},
            {201015, R.string.qihoo_accounts_leak_pwd},
            {201016, R.string.qihoo_accounts_leak_pwd_limit},
            {201017, R.string.qihoo_accounts_weak_pwd},
    };

    /**
     * Returns an empty string for a null context or missing resources. Source 10000 uses the
     * server text if it is non-empty, 10001 and 10002 look up the table, and 10003 returns
     * errorMessage as passed. Anything else, e.g. source 9 with code 7, yields "[9, 7]" followed
     * by the default text.
     */
    public static String getErrorMessage(Context context, int errorFrom, int errorCode, String errorMessage) {
        if (context == null || context.getResources() == null) return "";

        int defaultMessageIdFormatter = R.string.qihoo_accounts_dialog_error_message_default;
        if (errorFrom == 10000) {// 处理服务器返回的错误信息
            if (!TextUtils.isEmpty(errorMessage)) {// 判断是否含有服务器返回的错误信息
                return errorMessage;
            } else {// 服务器未返回错误信息
                return "[" + errorFrom + ", " + errorCode + "]" + ResourceUtils.getString(context, defaultMessageIdFormatter);
            }
        } else if (errorFrom == 10001 || errorFrom == 10002) {// 处理 SDK 的错误信息
            // The first matching row wins. For example, 20102 maps to the same resource as 20101
            // and 20107.
            for (int i = 0; i < errorMessageIds.length; i++) {
                if (errorCode == errorMessageIds[i][0]) {
                    return ResourceUtils.getString(context, errorMessageIds[i][1]);
                }
            }
            return "[" + errorFrom + ", " + errorCode + "]" + ResourceUtils.getString(context, defaultMessageIdFormatter);
        } else if (errorFrom == 10003) {// 直接使用传入的错误信息
            return errorMessage;
        } else {// 错误来源未知
            return "[" + errorFrom + ", " + errorCode + "]" + ResourceUtils.getString(context, defaultMessageIdFormatter);
        }
    }

    /**
     * 是否网络不通引起的原因
     */
    public static boolean isNetworkError(int errorCode) {
        // Counts 20100 to 20104 and 20107 as network failures; 20105, which maps to the HTTP-error
        // text, is not included.
        return errorCode == 20101
                || errorCode == 20102
                || errorCode == 20103
                || errorCode == 20104
                || errorCode == 20107
                || errorCode == 20100;
    }
}
