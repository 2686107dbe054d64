package com.qihoo360.accounts.ui.base.p;

import accountx.ClickCallback;
import accountx.InputValidator;

import android.os.Bundle;

import com.qihoo360.accounts.ui.v.SmsPhoneViewFragment;

/**
 * The phone an SMS login code goes to, with its country's code; then the code page, or the
 * captcha page when the server asks for one.
 */
public class SmsPhonePresenter extends BaseLoginPresenter<SmsPhoneViewFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setCountryCode(country.b());
        view.setSendListener(new ClickCallback() {
            @Override
            public void onDismiss() {
                String number = view.getPhone();
                if (InputValidator.checkPhone(context, number, country.b(), country.c())) {
                    Bundle codeArgs = new Bundle();
                    codeArgs.putString(KEY_MOBILE, mobile(number));
                    sendCode(codeArgs, null, null);
                }
            }
        });
    }

    @Override
    protected void onCountryPicked() {
        view.setCountryCode(country.b());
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
