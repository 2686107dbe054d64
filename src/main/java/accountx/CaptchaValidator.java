/*
 * Three static checks for image captcha, SMS code and email code input. Each trims the text, then
 * shows a toast and returns false when nothing remains, otherwise returns true.
 */
package accountx;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.ui.base.R;

public class CaptchaValidator {

    /**
     * txt must be non-null because trim is called on it directly. For example, "  " trims to empty
     * and fails, while " a " passes.
     */
    public static boolean checkImageCaptcha(Context context, String txt) {
        String trimedText = txt.trim();
        String toastMsg = null;
        if (TextUtils.isEmpty(trimedText)) {
            toastMsg = ResourceUtils.getString(context, R.string.qihoo_accounts_image_captcha_null);
        }
        if (toastMsg == null) {
            return true;
        } else {
            ToastManager.getInstance().show(context, toastMsg);
            return false;
        }
    }

    public static boolean checkSmsCode(Context context, String smsCode, boolean isVoiceType) {
        String trimedText = smsCode.trim();
        String toastMsg = null;
        if (TextUtils.isEmpty(trimedText)) {
            toastMsg = ResourceUtils.getString(context, R.string.qihoo_accounts_sms_code_null);
            // The voice message overwrites the default one after that one has already been loaded,
            // so a voice check reads both strings.
            if (isVoiceType) {
                toastMsg = ResourceUtils.getString(context, R.string.qihoo_accounts_sms_code_null_v);
            }
        }
        if (toastMsg == null) {
            return true;
        } else {
            ToastManager.getInstance().show(context, toastMsg);
            return false;
        }
    }

    /**
     * Same flow as the image captcha check, using the email code message.
     */
    public static boolean checkEmailCode(Context context, String txt) {
        String trimedText = txt.trim();
        String toastMsg = null;
        if (TextUtils.isEmpty(trimedText)) {
            toastMsg = ResourceUtils.getString(context, R.string.qihoo_accounts_email_code_null);
        }
        if (toastMsg == null) {
            return true;
        } else {
            ToastManager.getInstance().show(context, toastMsg);
            return false;
        }
    }

}
