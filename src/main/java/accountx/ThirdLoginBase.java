/*
 * Shared flow for third-party login and bind, where subclasses supply only a platform code and
 * extra request fields. This class reads its options from the launch Bundle and, when doLogin is
 * called, sends a QucRpc request. isBindLogic picks between two requests: an OAuth login that
 * yields a token or a bind-required step, or a bind request carrying the stored Q and T. Results
 * go to the LoginListener, and successes and failures are also logged as statistics events keyed
 * by platform name.
 */
package accountx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.socialize.SocializeException;
import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.auth.QucRpc;
import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.api.util.QHStatManager;

import java.util.HashMap;
import java.util.Map;

public abstract class ThirdLoginBase implements LoginPageView {
    /**
     * These fields are set once from the Bundle in the constructor and read by doLogin. Their
     * initial values are defaults that initFromBundle may replace.
     */
    private Context context;
    private LoginListener callback;
    private String qToken;
    private String tToken;
    private String skipFill = "0";
    private String showView = "2";
    private String headIconSize = CoreConstant.HeadType.DEFAULT;
    private String userInfoFields = CoreConstant.DEFAULT_USERINFO_FIELDS;
    /**
     * When true, doLogin sends the bind request with qToken and tToken instead of the login
     * request.
     */
    private boolean isBindLogic = false;

    public ThirdLoginBase(Context context, Bundle intentParams, LoginListener callback) {
        this.context = context;
        // intentParams must be non-null because initFromBundle reads it directly.
        initFromBundle(intentParams);
        this.callback = callback;
    }

    private void initFromBundle(Bundle intentParams) {
        // A missing or empty head size falls back to the default.
        headIconSize = intentParams.getString("user_head_icon_size");
        if (TextUtils.isEmpty(headIconSize)) {
            headIconSize = CoreConstant.HeadType.DEFAULT;
        }
        // Fields are looked up in this order: oauth_user_info_fields, then user_info_fields, then
        // the library default.
        userInfoFields = intentParams.getString("oauth_user_info_fields");
        if (TextUtils.isEmpty(userInfoFields)) {
            userInfoFields = intentParams.getString("user_info_fields");
        }
        if (TextUtils.isEmpty(userInfoFields)) {
            userInfoFields = CoreConstant.DEFAULT_USERINFO_FIELDS;
        }
        final String skip = intentParams.getString("socialize_login_set_userinfo");
        showView = intentParams.getString("socialize_login_set_userinfo_showview");
        // skipFill always ends as "1" or "0". Null, empty or any other value, such as "2" or
        // "true", becomes "0".
        skipFill = TextUtils.isEmpty(skip) ? "0" : skip;
        skipFill = skipFill.equals("1") ? "1" : "0";

        // Q and T are used only by the bind request.
        isBindLogic = intentParams.getBoolean("key.is.bind.logic", false);
        qToken = intentParams.getString("qihoo_account_q");
        tToken = intentParams.getString("qihoo_account_t");
    }

    /**
     * onAuthError uses this as the error type for failures that are not SDK errors.
     */
    protected abstract int getPlatformCode();

    /**
     * Receives the SDK's result map and returns fields that are merged after the common ones. A
     * key returned here therefore replaces a common key of the same name.
     */
    protected abstract Map<String, String> buildExtraParams(Map<String, String> params);

    @Override
    public void onLoginCancel(String channel, int result) {
        // A cancel is reported as onBindCancel in both login and bind flows.
        if (callback == null) {
            return;
        }
        callback.onBindCancel(channel);
    }

    @Override
    public void onAuthError(String channel, int result, SocializeException socializeException) {
        if (callback == null) {
            return;
        }
        // Errors of type SDK_ERROR are reported under the fixed type 10003. All other errors carry
        // the subclass's platform code.
        if (socializeException.getErrorType() == PlatformAuth.SDK_ERROR) {
            callback.onError(10003,
                    socializeException.getErrorCode(),
                    socializeException.getMessage());
        } else {
            callback.onError(getPlatformCode(), socializeException.getErrorCode(),
                    socializeException.getMessage());
        }
        // Logged under the Fail event names, which differ from the LoginFail names that
        // reportLoginError uses for RPC failures.
        reportLoginFail(channel, socializeException.getMessage());
    }

    @Override
    public void doLogin(final String platform, int result, Map<String, String> params) {
        // Without a listener nothing happens, and no request is sent.
        if (callback == null) {
            return;
        }
        // onLoginStart fires before the request is built, with the SDK's raw params.
        callback.onLoginStart(platform, result, params);
        if (!isBindLogic) {
            final QucRpc qucRpc = new QucRpc(context, ClientAuthKey.getInstance(), new IQucRpcListener() {

                @Override
                public void onRpcError(int action, int errorCode, String errorMsg,
                                       RpcResponseInfo info) {
                    // The RPC error is passed on unchanged and logged under the platform's
                    // LoginFail event.
                    callback.onError(action, errorCode, errorMsg);
                    reportLoginError(platform, errorMsg);
                }

                @Override
                public void onRpcSuccess(RpcResponseInfo respInfo) {
                    // The cast matches the type built by the parser given to this request.
                    OAuthLoginResponseInfo loginInfo = (OAuthLoginResponseInfo) respInfo;
                    String bindQ = loginInfo.getQToken();
                    String bindT = loginInfo.getTToken();
                    // An empty Q in the response means login finished, so the token info is
                    // delivered and a success event is logged. A non-empty Q means a bind step
                    // comes first, so Q, T, the required flag and showView go to onBindRequired
                    // instead.
                    if (TextUtils.isEmpty(bindQ)) {
                        callback.onTokenReceived(platform, loginInfo.getTokenInfo());
                        reportLoginSuccess(platform);
                    } else {
                        callback.onBindRequired(bindQ, bindT, loginInfo.isBindRequired(),
                                platform, showView);
                    }
                }
            });
            Map<String, String> loginParam = new HashMap<>();
            loginParam.put("platform", platform);
            loginParam.put("skip_fill", skipFill);
            loginParam.put("head_type", headIconSize);
            loginParam.put("fields", userInfoFields);
            loginParam.put("is_authorize", "1");
            // Subclass fields are added after the five common keys. For example, WeixinLoginView
            // adds code and loginType.
            loginParam.putAll(buildExtraParams(params));

            qucRpc.request(ApiMethodConstant.O_AUTH_LOGIN_NEW, loginParam, null, null,
                    new QucRpc.RpcParserListener() {
                        @Override
                        public RpcResponseInfo parser(String responseCore) {
                            OAuthLoginResponseInfo respInfo = new OAuthLoginResponseInfo();
                            // A response that fails to parse gives null instead of a partly filled
                            // object.
                            if (respInfo.from(responseCore)) {
                                return respInfo;
                            } else {
                                return null;
                            }
                        }
                    });
        } else {
            final QucRpc qucRpc = new QucRpc(context, ClientAuthKey.getInstance(),
                    new IQucRpcListener() {
                        @Override
                        public void onRpcError(int action, int errorCode, String errorMsg,
                                               RpcResponseInfo info) {
                            // Error code 5049 goes to onBindSuccess with the account details
                            // BindResponseInfo took from the error detail. Every other error goes
                            // to onBindError.
                            if (errorCode == 5049) {
                                BindResponseInfo bindInfo = (BindResponseInfo) info;
                                callback.onBindSuccess(platform,
                                        bindInfo.getNickname(), bindInfo.getMobile(),
                                        bindInfo.getBindUid(), bindInfo.getBindQid());
                            } else {
                                callback.onBindError(action, errorCode, errorMsg);
                            }
                        }

                        @Override
                        public void onRpcSuccess(RpcResponseInfo info) {
                            // Success reports only the platform name through onSuccess.
                            callback.onSuccess(platform);
                        }
                    });
            final Map<String, String> loginParam = new HashMap<>();
            loginParam.put("platform", platform);
            // The bind request sends only platform and the subclass fields, without the profile
            // options the login request adds.
            loginParam.putAll(buildExtraParams(params));

            qucRpc.request(ApiMethodConstant.BIND_THIRD, loginParam, new HashMap<String, String>() {
                {
                    // The stored Q and T travel in the second map, apart from the request fields.
                    // They are null when the Bundle had no such keys.
                    put(CoreConstant.PARAM_Q, qToken);
                    put(CoreConstant.PARAM_T, tToken);
                }
            }, null, new QucRpc.RpcParserListener() {
                @Override
                public RpcResponseInfo parser(String responseCore) {
                    BindResponseInfo respInfo = new BindResponseInfo();
                    // Parsing into BindResponseInfo is what lets the error listener read nickname,
                    // mobile, uid and qid.
                    if (respInfo.from(responseCore)) {
                        return respInfo;
                    } else {
                        return null;
                    }
                }
            });
        }

    }

    private void reportLoginSuccess(String platform) {
        // An empty or null platform name logs nothing.
        if (TextUtils.isEmpty(platform)) {
            return;
        }
        // Matching is exact and case-sensitive. For example, "weixin" logs
        // third_wechatLoginSuccess_jk, while "sina" or any unlisted name logs nothing.
        switch (platform) {
            case "weixin":
                QHStatManager.getInstance().onEvent("third_wechatLoginSuccess_jk");
                break;
            case "qq":
                QHStatManager.getInstance().onEvent("third_qqLoginSuccess_jk");
                break;
            case "Sina":
                QHStatManager.getInstance().onEvent("third_weiboLoginSuccess_jk");
                break;
            case "douyin":
                QHStatManager.getInstance().onEvent("third_douyinLoginSuccess_jk");
                break;
            case "google":
                QHStatManager.getInstance().onEvent("third_googleLoginSuccess_jk");
                break;
            case "facebook":
                QHStatManager.getInstance().onEvent("third_facebookLoginSuccess_jk");
                break;
            case "zhifubao":
                QHStatManager.getInstance().onEvent("third_alipayLoginSuccess_jk");
                break;
            default:
                break;
        }
    }

    /**
     * Logs an auth failure from onAuthError under the platform's Fail event, using the same
     * platform names as reportLoginSuccess.
     */
    private void reportLoginFail(String platform, String errorMsg) {
        if (TextUtils.isEmpty(platform)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The message goes in as the error attribute even when it is null.
        params.put("error", errorMsg);
        switch (platform) {
            case "weixin":
                QHStatManager.getInstance().onEvent("third_wechatFail_jk",
                        params);
                break;
            case "qq":
                QHStatManager.getInstance().onEvent("third_qqFail_jk", params);
                break;
            case "Sina":
                QHStatManager.getInstance().onEvent("third_weiboFail_jk",
                        params);
                break;
            case "douyin":
                QHStatManager.getInstance().onEvent("third_douyinFail_jk",
                        params);
                break;
            case "google":
                QHStatManager.getInstance().onEvent("third_googleFail_jk",
                        params);
                break;
            case "facebook":
                QHStatManager.getInstance().onEvent("third_facebookFail_jk",
                        params);
                break;
            case "zhifubao":
                QHStatManager.getInstance().onEvent("third_alipayFail_jk",
                        params);
                break;
            default:
                break;
        }
    }

    /**
     * Logs an RPC login failure under the platform's LoginFail event. It is called only from the
     * login request's error listener, not from the bind request.
     */
    private void reportLoginError(String platform, String errorMsg) {
        if (TextUtils.isEmpty(platform)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("error", errorMsg);
        switch (platform) {
            case "weixin":
                QHStatManager.getInstance().onEvent("third_wechatLoginFail_jk",
                        params);
                break;
            case "qq":
                QHStatManager.getInstance().onEvent("third_qqLoginFail_jk",
                        params);
                break;
            case "Sina":
                QHStatManager.getInstance().onEvent("third_weiboLoginFail_jk",
                        params);
                break;
            case "douyin":
                QHStatManager.getInstance().onEvent("third_douyinLoginFail_jk",
                        params);
                break;
            case "google":
                QHStatManager.getInstance().onEvent("third_googleLoginFail_jk",
                        params);
                break;
            case "facebook":
                QHStatManager.getInstance().onEvent("third_facebookLoginFail_jk",
                        params);
                break;
            case "zhifubao":
                QHStatManager.getInstance().onEvent("third_alipayLoginFail_jk",
                        params);
                break;
            default:
                break;
        }
    }
}
