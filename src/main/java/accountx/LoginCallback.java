package accountx;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;

import java.util.Map;

/**
 * Outcome of AuthApiProxy.oauthVerify: the token, a required bind (Q, T, must-bind flag,
 * platform), an error, or a cancel.
 */
public interface LoginCallback {
    void onError(int type, int code, String msg);

    void onLoginStart(String platform, int type, Map<String, String> params);

    void onTokenReceived(String platform, UserTokenInfo token);

    void onBindRequired(String q, String t, boolean must, String platform);

    void onBindCancel(String platform);
}
