/*
 * Validates phone, email and username input and shows a toast for the problem found. The phone and
 * email checks turn InputChecker's numeric result into a message through a rule table handled by
 * the shared checkRule.
 */
package accountx;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.base.utils.InputChecker;
import com.qihoo360.accounts.ui.base.R;

public class InputValidator {

    /**
     * Each row pairs an InputChecker result code with a message resource. A resource of 0 marks
     * the code that means valid.
     */
    private static final int[][] PHONE_RULES = {
            {0,
                    0},
            {1,
                    R.string.qihoo_accounts_valid_phone_error_null},
            {2,
                    R.string.qihoo_accounts_valid_phone_error_blankspace},
            {3,
                    R.string.qihoo_accounts_valid_phone_error_no_number}
    };

    private static final int[][] EMAIL_RULES = {
            {0,
                    0},
            {1,
                    R.string.qihoo_accounts_valid_email_error_null},
            {2,
                    R.string.qihoo_accounts_valid_email_error_blankspace},
            {3,
                    R.string.qihoo_accounts_valid_email_error_no_email}
    };

    /**
     * Scans rules for errorCode. A matching row with resource 0 returns true, any other match
     * toasts that row's message, and an unmatched code toasts messageSrcDef. For example, code 2
     * shows the blank-space message and returns false, while code 9 falls back to the default.
     */
    private static boolean checkRule(Context context, int errorCode, int[][] rules,
                                     int messageSrcDef) {
        String toastMsg = null;
        for (int i = 0; i < rules.length; i++) {
            if (errorCode == rules[i][0]) {
                if (rules[i][1] == 0) {
                    return true;
                }
                toastMsg = ResourceUtils.getString(context, rules[i][1]);
                break;
            }
        }
        if (toastMsg == null) {
            toastMsg = ResourceUtils.getString(context, messageSrcDef);
        }
        ToastManager.getInstance().show(context, toastMsg);
        return false;
    }

    public static boolean checkUsername(Context context, String username) {
        String trimedUsername = username.trim();
        String toastMsg = null;
        if (TextUtils.isEmpty(trimedUsername)) {
            toastMsg = ResourceUtils.getString(context, R.string.qihoo_accounts_valid_login_error_empty_username);
        }
        if (toastMsg == null) {
            return true;
        } else {
            ToastManager.getInstance().show(context, toastMsg);
            return false;
        }
    }

    /**
     * Only tests for result 0 and shows no toast; context is not used.
     */
    public static boolean isPhoneValid(Context context, String txt, String regexp) {
        return InputChecker.isPhoneNumberValid(txt, regexp) == 0;
    }

    public static boolean checkPhone(Context context, String txt, String areaCode, String regexp) {
        // For +86 the caller's regexp is replaced by one requiring exactly 11 digits starting with
        // 1. For example, 13800000000 passes and 2380000000 fails.
        if ("+86".equals(areaCode)) {
            regexp = "^1\\d{10}$";
        }
        int errorCode = InputChecker.isPhoneNumberValid(txt, regexp);
        return checkRule(context, errorCode, PHONE_RULES,
                R.string.qihoo_accounts_valid_phone_error_null);
    }

    public static boolean checkEmail(Context context, String txt) {
        int errorCode = InputChecker.isEmailValid(txt);
        return checkRule(context, errorCode, EMAIL_RULES,
                R.string.qihoo_accounts_valid_email_error_null);
    }
}
