/*
 * Login by SMS code: shows the destination, resends with the page's own arguments, and on submit
 * checks the code locally before calling the SMS login with the phone from the arguments;
 * subclasses may change the destination, the check or the login call.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.CaptchaValidator;
import accountx.ClickCallback;

import android.os.Bundle;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.ui.v.SmsVerifyViewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The SMS code sent to the phone in the page's arguments, sent again after the countdown; then the
 * login with it.
 */
public class SmsVerifyPresenter extends BaseLoginPresenter<SmsVerifyViewFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setDestination(destination());
        view.setSendListener(new ClickCallback() {
            @Override
            public void onClick() {
                // Resends with the same Bundle the page opened with, so the phone and the other
                // send arguments stay the same.
                sendCode(args, null, null);
            }
        });
        view.setSubmitListener(new ClickCallback() {
            @Override
            public void onClick() {
                String code = view.getCode();
                // A code that fails the local check sends no request.
                if (checkCode(code)) {
                    login(code);
                }
            }
        });
        // When the previous page already sent the code, the view enters its verify state at once,
        // with no new send.
        if (args.getBoolean(KEY_CODE_SENT)) {
            view.showVerifyView(args);
        }
    }

    protected String destination() {
        return args.getString(KEY_MOBILE);
    }

    protected boolean checkCode(String code) {
        return CaptchaValidator.checkSmsCode(context, code, false);
    }

    protected void login(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", args.getString(KEY_MOBILE));
        params.put("smscode", code);
        login(ApiMethodConstant.LOGIN_BY_SMS, params, "SMS");
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        view.showVerifyView(codeArgs);
    }

    @Override
    protected void onNeedCaptcha(Bundle codeArgs, int errno) {
        view.showCaptchaView(codeArgs);
    }
}
