/*
 * Reuses SmsVerifyPresenter's flow but swaps in the email from the arguments as the destination,
 * the email-code check, and LOGIN_BY_EMAIL.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.CaptchaValidator;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * The code sent to the email in the page's arguments, then the login with it.
 */
public class EmsVerifyPresenter extends SmsVerifyPresenter {

    @Override
    protected String destination() {
        return args.getString(KEY_EMAIL);
    }

    @Override
    protected boolean checkCode(String code) {
        return CaptchaValidator.checkEmailCode(context, code);
    }

    /**
     * Builds the email and emscode parameters, then hands them to the inherited three-argument
     * login tagged "EMS".
     */
    @Override
    protected void login(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("email", args.getString(KEY_EMAIL));
        params.put("emscode", code);
        login(ApiMethodConstant.LOGIN_BY_EMAIL, params, "EMS");
    }
}
