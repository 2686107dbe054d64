/*
 * The callbacks that ThirdLoginBase reports to. For login they cover start, token, bind-required
 * and error. For bind they cover success, error, cancel and plain success.
 */
package accountx;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;

import java.util.Map;

public interface LoginListener {
    void onError(int type, int code, String msg);

    void onLoginStart(String channel, int result, Map<String, String> extraParams);

    void onTokenReceived(String channel, UserTokenInfo loginResult);

    void onBindSuccess(String channel, String nickName, String phone, String uid, String qid);

    void onBindRequired(String q, String t, boolean must, String channel, String showView);

    void onBindError(int type, int code, String msg);

    void onBindCancel(String channel);

    void onSuccess(String name);

}
