package com.qihoo360.accounts.ui.base.p;

import android.os.Bundle;

import com.qihoo360.accounts.ui.v.SmsPhoneViewFragment;

/**
 * The phone an SMS login code goes to, with its country's code; then the code page, or the
 * captcha page when the server asks for one.
 */
public class SmsPhonePresenter extends PhonePresenter<SmsPhoneViewFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setSendListener(this::sendCodeToPhone);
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
