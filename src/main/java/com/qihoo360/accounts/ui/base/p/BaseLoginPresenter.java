package com.qihoo360.accounts.ui.base.p;

import accountx.AccountResults;
import accountx.CaptchaValidator;
import accountx.ClickCallback;
import accountx.CountryStore;
import accountx.DialogUtils;
import accountx.ErrorMessages;
import accountx.InputValidator;
import accountx.LoadingDialogs;
import accountx.PageSwitcher;
import accountx.ProtocolCheckView;
import accountx.ResourceUtils;
import accountx.ToastManager;
import accountx.TokenRefreshPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.auth.QucRpc;
import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.base.R;
import com.qihoo360.accounts.ui.base.model.Country;
import com.qihoo360.accounts.ui.base.tools.saver.LastLoginPlatformSaver;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the login pages' presenters. It calls the server with the loading dialog up and toasts
 * the errors its caller leaves, sends login codes (a captcha demand goes to the captcha page), and
 * finishes a login: the password warnings, then RESULT_OK with the account. A login the server
 * can't finish yet goes on to the page it names: the pick among the accounts on one phone, or the
 * second verification.
 */
public abstract class BaseLoginPresenter<V> extends PageSwitcher<V> implements TokenRefreshPresenter.Callback {
    /** the accounts server's errnos */
    public static final int ERRNO_NEED_CAPTCHA = 5011;
    public static final int ERRNO_WRONG_CAPTCHA = 5012;
    public static final int ERRNO_MULTI_BIND = 5013;
    public static final int ERRNO_NEED_SEC_VERIFY = 5014;

    /** page arguments of the login flows */
    public static final String KEY_ACCOUNT = "qihoo_account_account";
    public static final String KEY_PASSWORD = "qihoo_account_password";
    public static final String KEY_MOBILE = "qihoo_account_mobile";
    public static final String KEY_EMAIL = "qihoo_account_email";
    public static final String KEY_VT = "qihoo_account_vt";
    public static final String KEY_PLATFORM = "qihoo_account_platform";
    public static final String KEY_CODE_SENT = "qihoo_account_code_sent";
    /** the signed-in account's Q and T, for the pages that change it */
    public static final String KEY_Q = "qihoo_account_q";
    public static final String KEY_T = "qihoo_account_t";
    /** set on the captcha page's arguments when the sent code's args go back to the page that asked */
    public static final String KEY_CAPTCHA_FOR_RESULT = "qihoo_account_captcha_for_result";
    public static final int REQUEST_CAPTCHA = 3;

    /** May take a login error before the page shows it; returns true when it did. */
    public interface ErrorHandler {
        boolean handleLoginError(int type, int code, String msg);
    }

    /** A server call's outcome; onError returns true when it took the error. */
    protected abstract static class Reply {
        protected abstract void onSuccess(RpcResponseInfo info);

        protected boolean onError(int type, int code, String msg, RpcResponseInfo info) {
            return false;
        }
    }

    protected Activity context;
    protected Dialog loadingDialog;
    protected ErrorHandler errorHandler;
    protected Bundle args;
    /** the phone form's country: the last one picked, or the default */
    protected Country country;
    private TokenRefreshPresenter tokenRefresh;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        this.args = args;
        context = activity;
        country = CountrySelectPresenter.lastCountry(context);
    }

    public void onDestroy() {
        hideLoading();
        if (tokenRefresh != null) {
            tokenRefresh.dismissDialog();
        }
    }

    @Override
    public void release() {
        onDestroy();
        context = null;
        super.release();
    }

    /** The number as the server takes it: the default country's bare, others after their code. */
    protected String mobile(String number) {
        String code = country.getCode();
        return code.equals(CountryStore.getDefaultCountry(context).getCode()) ? number : code + number;
    }

    protected void onCountryPicked() {
    }

    protected void call(int loadingState, String method, Map<String, String> params, final Reply reply) {
        call(loadingState, method, params, null, reply);
    }

    /** cookies: the signed-in account's Q and T, for the methods that act on it. */
    protected void call(int loadingState, String method, Map<String, String> params, Map<String, String> cookies,
                        final Reply reply) {
        showLoading(loadingState);
        new QucRpc(context, ClientAuthKey.getInstance(), new IQucRpcListener() {
            @Override
            public void onRpcSuccess(RpcResponseInfo info) {
                hideLoading();
                if (view != null) {
                    reply.onSuccess(info);
                }
            }

            @Override
            public void onRpcError(int type, int code, String msg, RpcResponseInfo info) {
                hideLoading();
                if (view != null && !reply.onError(type, code, msg, info)) {
                    onError(type, code, msg, null);
                }
            }
        }).request(method, params, cookies);
    }

    /** Calls a method as the account in cookies; the account it answers with is the page's result. */
    protected void callForResult(int loadingState, String method, Map<String, String> params, Map<String, String> cookies) {
        call(loadingState, method, params, cookies, new Reply() {
            @Override
            protected void onSuccess(RpcResponseInfo info) {
                BaseLoginPresenter.this.onSuccess(tokenOf(info));
            }
        });
    }

    /** The signed-in account's Q and T from the page's arguments, as cookies. */
    protected Map<String, String> accountCookies() {
        Map<String, String> cookies = new HashMap<>();
        cookies.put(CoreConstant.PARAM_Q, args.getString(KEY_Q));
        cookies.put(CoreConstant.PARAM_T, args.getString(KEY_T));
        return cookies;
    }

    /** Logs in with a server method; the platform is the login way saved as the last one. */
    protected void login(String method, Map<String, String> params, final String platform) {
        call(1, method, params, new Reply() {
            @Override
            protected void onSuccess(RpcResponseInfo info) {
                UserTokenInfo token = tokenOf(info);
                token.mPlatformName = platform;
                new LastLoginPlatformSaver(context).save(platform);
                onLoginSuccess(token);
            }

            @Override
            protected boolean onError(int type, int code, String msg, RpcResponseInfo info) {
                if (type == 10000 && (code == ERRNO_MULTI_BIND || code == ERRNO_NEED_SEC_VERIFY)) {
                    JSONObject detail = info.getErrDetail();
                    Bundle next = new Bundle();
                    next.putString(KEY_VT, detail.optString("vt"));
                    next.putString(KEY_PLATFORM, platform);
                    if (code == ERRNO_MULTI_BIND) {
                        next.putString("accounts", String.valueOf(detail.optJSONArray("accounts")));
                        jump("qihoo_account_multi_bind_view", next);
                    } else {
                        next.putString("ways", String.valueOf(detail.optJSONArray("ways")));
                        jump("qihoo_account_sec_ways", next);
                    }
                    return true;
                }
                return onLoginError(type, code, msg);
            }
        });
    }

    /** The account a reply signed in: its data, and the Q and T it set. */
    protected static UserTokenInfo tokenOf(RpcResponseInfo info) {
        UserTokenInfo token = new UserTokenInfo();
        token.from(info.data, info.getCookies().get(CoreConstant.PARAM_Q), info.getCookies().get(CoreConstant.PARAM_T));
        return token;
    }

    protected boolean onLoginError(int type, int code, String msg) {
        return errorHandler != null && errorHandler.handleLoginError(type, code, msg);
    }

    /**
     * Sends the login code where codeArgs say: the second verification's email (KEY_VT), an email
     * (KEY_EMAIL) or a phone (KEY_MOBILE); with a captcha when sc is given.
     */
    protected void sendCode(final Bundle codeArgs, String sc, String captcha) {
        Map<String, String> params = new HashMap<>();
        String method;
        if (codeArgs.containsKey(KEY_VT)) {
            method = ApiMethodConstant.SEC_SEND_CODE;
            params.put("vt", codeArgs.getString(KEY_VT));
        } else if (codeArgs.containsKey(KEY_EMAIL)) {
            method = ApiMethodConstant.SEND_EMAIL_CODE;
            params.put("email", codeArgs.getString(KEY_EMAIL));
        } else {
            method = ApiMethodConstant.SEND_SMS_CODE;
            params.put("mobile", codeArgs.getString(KEY_MOBILE));
        }
        if (sc != null) {
            params.put("sc", sc);
            params.put("captcha", captcha);
        }
        call(5, method, params, new Reply() {
            @Override
            protected void onSuccess(RpcResponseInfo info) {
                ToastManager.getInstance().show(context, ResourceUtils.getString(context, R.string.qihoo_accounts_toast_sms_send_success));
                codeArgs.putBoolean(KEY_CODE_SENT, true);
                onCodeSent(codeArgs);
            }

            @Override
            protected boolean onError(int type, int code, String msg, RpcResponseInfo info) {
                if (type == 10000 && (code == ERRNO_NEED_CAPTCHA || code == ERRNO_WRONG_CAPTCHA)) {
                    onNeedCaptcha(codeArgs, code);
                    return true;
                }
                return false;
            }
        });
    }

    /** Sends the code to an email once it checks out. */
    protected void sendCodeToEmail(String email) {
        if (InputValidator.checkEmail(context, email)) {
            Bundle codeArgs = new Bundle();
            codeArgs.putString(KEY_EMAIL, email);
            sendCode(codeArgs, null, null);
        }
    }

    /** The code's form: an email's code where codeArgs hold an email, else an SMS code. */
    protected boolean checkCode(Bundle codeArgs, String code) {
        return codeArgs.containsKey(KEY_EMAIL) ? CaptchaValidator.checkEmailCode(context, code)
                : CaptchaValidator.checkSmsCode(context, code, false);
    }

    /** The page that takes the code sent for codeArgs. */
    public static String codePage(Bundle codeArgs) {
        if (codeArgs.containsKey(KEY_VT)) {
            return "qihoo_account_verify_sec_way_email";
        }
        return codeArgs.containsKey(KEY_EMAIL) ? "qihoo_account_ems_verify_view" : "qihoo_account_sms_verify_view";
    }

    protected void onCodeSent(Bundle codeArgs) {
    }

    /** The captcha page sends the code again with a captcha, then hands codeArgs back to onCodeSent. */
    protected void onNeedCaptcha(Bundle codeArgs, int errno) {
        codeArgs.putBoolean(KEY_CAPTCHA_FOR_RESULT, true);
        jumpForResult("qihoo_account_sms_captcha_verify_view", codeArgs, REQUEST_CAPTCHA);
    }

    /** A register form's continue runs the action under the agreement only; else it prompts for it. */
    protected void setContinueAction(final ProtocolCheckView form, final ClickCallback action) {
        form.onContinueButtonClick(() -> {
            if (form.isProtocolChecked()) {
                action.onClick();
            } else {
                form.showPrompt(ResourceUtils.getString(context, R.string.qihoo_accounts_register_toast_check_protocol));
            }
        });
    }

    protected void onLoginSuccess(UserTokenInfo info) {
        tokenRefresh = new TokenRefreshPresenter(context, this);
        tokenRefresh.onTokenReceived(info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CountrySelectPresenter.REQUEST_CODE) {
            country = CountrySelectPresenter.lastCountry(context);
            onCountryPicked();
        } else if (requestCode == REQUEST_CAPTCHA && data != null) {
            onCodeSent(data.getExtras());
        } else if (tokenRefresh != null) {
            tokenRefresh.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void showLoading(int state) {
        hideLoading();
        loadingDialog = LoadingDialogs.getInstance().showLoadingDialog(context, state, null);
    }

    @Override
    public void jump(Bundle bundle, int requestCode) {
        jumpToWeb(bundle, requestCode);
    }

    @Override
    public void onError(int type, int code, String msg, JSONObject ext) {
        hideLoading();
        ToastManager.getInstance().show(context, ErrorMessages.getErrorMessage(context, type, code, msg));
    }

    @Override
    public void onShowLoading() {
        showLoading(1);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissIfAlive(context, loadingDialog);
        loadingDialog = null;
    }

    @Override
    public void onSuccess(UserTokenInfo info) {
        hideLoading();
        activity.exitForBack(Activity.RESULT_OK, AccountResults.of(info).toIntent());
    }

    /** The leaked password keeps the account out: the page stays and says so. */
    @Override
    public void onLeakWarning(UserTokenInfo info) {
        hideLoading();
        ToastManager.getInstance().show(context, ErrorMessages.getErrorMessage(context, 10002, 201016, null));
    }
}
