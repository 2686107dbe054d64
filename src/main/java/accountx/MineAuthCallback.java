/*
 * Turns login callbacks into calls on a MineAuthActivity. A received token is enriched and
 * returned as an account result. Errors become a code and message for handleLoginFailed. A bind
 * request opens the complete-user-info page with its values in a Bundle.
 */
package accountx;

import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.browser.account.MineAuthActivity;
import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.ui.base.tools.saver.LastLoginPlatformSaver;

import java.util.Map;

public class MineAuthCallback implements LoginCallback {
    private MineAuthActivity activity;

    public MineAuthCallback(MineAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenReceived(String platform, UserTokenInfo token) {
        // Stamps the platform on the token and records it as the last login platform. It sets u to
        // the nickname, or to the username when the nickname is empty, before reporting the
        // result.
        if (activity != null) {
            token.mPlatformName = platform;
            new LastLoginPlatformSaver(activity).save(platform);
            token.u = TextUtils.isEmpty(token.mNickname) ? token.mUsername : token.mNickname;
            activity.onAccountCheckResult(AccountResults.of(token));
        }
    }

    @Override
    public void onError(int requestType, int errnoCode, String message) {
        String msg;
        // Two pairs are remapped. (0, 10010) shows the default dialog text. (10003, 35003) asks
        // ErrorMessages for code 20024 with the not-installed text as fallback. handleLoginFailed
        // still receives the original errnoCode.
        if (requestType == 0 && errnoCode == 10010) {
            msg = activity.getResources().getString(R.string.qihoo_accounts_dialog_error_message_default);
        } else if (requestType == 10003 && errnoCode == 35003) {
            msg = ErrorMessages.getErrorMessage(activity, requestType,
                    20024, activity.getResources().getString(R.string.qihoo_accounts_wx_not_installed));
        } else {
            msg = ErrorMessages.getErrorMessage(activity, requestType, errnoCode, message);
        }
        activity.handleLoginFailed(errnoCode, msg);
    }

    @Override
    public void onBindCancel(String platformName) {
        // A cancelled bind is reported with code -1 and a message looked up for request type 10003
        // and code 20023.
        String error = ErrorMessages.getErrorMessage(activity, 10003,
                20023,
                activity.getString(R.string.qihoo_accounts_plant_auth_cancel));
        activity.handleLoginFailed(-1, error);
    }

    @Override
    public void onBindRequired(String q, String t, boolean must, String platform) {
        // The four values travel under fixed _quc_subpage_ keys, which the receiving page must
        // read under the same names.
        Bundle data = new Bundle();
        data.putString("_quc_subpage_access_token", q);
        data.putString("_quc_subpage_open_id", t);
        data.putString("_quc_subpage_platform_name", platform);
        data.putBoolean("_quc_subpage_must_set_info", must);
        activity.startCompleteUserInfo(data);
    }

    @Override
    public void onLoginStart(String platform, int type, Map<String, String> extras) {

    }
}
