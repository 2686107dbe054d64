package com.qihoo360.accounts.ui.base.p;

import accountx.EmsView;

import android.os.Bundle;

/**
 * The email a login code goes to; then the code page, or the captcha page when the server asks
 * for one.
 */
public class EmsEmailPresenter extends BaseLoginPresenter<EmsView> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setSendEmsListener(() -> sendCodeToEmail(view.getEmail()));
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        view.showEMSView(codeArgs);
    }

    @Override
    protected void onNeedCaptcha(Bundle codeArgs, int errno) {
        view.showCaptchaView(codeArgs);
    }
}
