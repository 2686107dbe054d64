package com.qihoo360.accounts.ui.base.p;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;

import java.util.Map;

/**
 * The image captcha of a password login, then the login again with it.
 */
public class PwdCaptchaVerifyPresenter extends CaptchaVerifyPresenter {

    @Override
    protected void submit(String captcha) {
        Map<String, String> params = PasswordLoginPresenter.params(args.getString(KEY_ACCOUNT), args.getString(KEY_PASSWORD));
        params.put("sc", sc);
        params.put("captcha", captcha);
        login(ApiMethodConstant.LOGIN, params, args.getString(KEY_PLATFORM));
    }

    /** Each captcha is good for one try: a failed login shows a new one. */
    @Override
    protected boolean onLoginError(int type, int code, String msg) {
        if (type == 10000 && (code == ERRNO_NEED_CAPTCHA || code == ERRNO_WRONG_CAPTCHA)) {
            onWrongCaptcha();
            return true;
        }
        loadCaptcha();
        return super.onLoginError(type, code, msg);
    }
}
