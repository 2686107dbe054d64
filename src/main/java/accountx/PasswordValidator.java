/*
 * Validates passwords and, on failure, shows a toast whose text comes from a code-to-resource
 * table. isPasswordValid takes its code from InputChecker, and a space check comes first;
 * isPasswordLengthValid derives its own code. Both pass through checkPasswordCode, which returns
 * true only when the code maps to resource 0.
 */
package accountx;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.base.utils.InputChecker;
import com.qihoo360.accounts.ui.base.R;

/**
 * 密码校验
 */
public class PasswordValidator {
    /** 错误码与提示文本资源的对应表，资源为 0 表示验证通过 */
    private final static int[][] passwordErrorIds =     {
            {0, 0},
            {1, R.string.qihoo_accounts_valid_password_error_null},
            {2, R.string.qihoo_accounts_valid_password_error_blankspace},
            {3, R.string.qihoo_accounts_valid_password_error_length_short},
            {4, R.string.qihoo_accounts_valid_password_error_length_long},
            {5, R.string.qihoo_accounts_valid_password_error_chinese},
            {6, R.string.qihoo_accounts_valid_password_error_samechars},
            {7, R.string.qihoo_accounts_valid_password_error_continuous},
            {8, R.string.qihoo_accounts_valid_password_error_weak},
    };
    
    /** 
     * 密码 校验错误
     */
    private static boolean checkPasswordCode(Context context, int errorCode, int[][] errorCodeArray, int defaultErrorId) {
        // A code that is absent from the table also fails and toasts defaultErrorId. For example,
        // code 9 gives false with the default text, while code 0 gives true with no toast.
        int errorStringId = defaultErrorId;
        boolean result = false;
        for (int i = 0; i < errorCodeArray.length; i++) {
            if (errorCode != errorCodeArray[i][0]) {
                continue;
            }
            
            if (errorCodeArray[i][1] == 0) { // 验证通过
                result = true;
            } else { // 验证未通过
                errorStringId = errorCodeArray[i][1];
            }
            // Codes in the table are unique, so stopping at the first match loses nothing.
            break;
        }

        if (!result) {
            ToastManager.getInstance().show(context, ResourceUtils.getString(context, errorStringId));
        }
        return result;
    }
    
    public static boolean isPasswordLengthValid(Context context, String pwd) {
        int errorCode;
        // An empty password or one shorter than 6 toasts and returns false. Empty uses the code-1
        // text and short uses the code-3 text.
        if (TextUtils.isEmpty(pwd)) {
            errorCode = 1;
        } else if (pwd.length() < 6) {
            errorCode = 3;
        } else {
            return true;
        }
        // The default never applies here because codes 1 and 3 are both in the table.
        return checkPasswordCode(context, errorCode, passwordErrorIds, 
                R.string.qihoo_accounts_valid_password_error_blankspace);
    }
    
    /**
     * 检查密码是否合法
     *
     * @param pwd 密码
     * @return true 密码合法; false 密码非法
     */
    public static boolean isPasswordValid(Context context, String pwd) {
        // InputChecker's code is computed before the space check, but it is used only when the
        // password has no space.
        int errorCode = InputChecker.isPasswordValid(pwd); // 密码检验
        // A password with any space fails with the blank text before the table is consulted, even
        // when InputChecker would report another code.
        boolean isBlank = !TextUtils.isEmpty(pwd) && pwd.contains(" "); // 包含空格

        if (isBlank) {
            ToastManager.getInstance().show(context, ResourceUtils.getString(context,
                    R.string.qihoo_accounts_valid_password_error_blank));
            return false;
        } else {
            // The default null-password text appears only for a code that is missing from the
            // table.
            return checkPasswordCode(context, errorCode, passwordErrorIds, 
                    R.string.qihoo_accounts_valid_password_error_null);
        }
    }
}
