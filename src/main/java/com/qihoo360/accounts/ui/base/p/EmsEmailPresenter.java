package com.qihoo360.accounts.ui.base.p;

import accountx.ClickCallback;
import accountx.EmsView;
import accountx.InputValidator;

import android.os.Bundle;

/**
 * The email a login code goes to; then the code page, or the captcha page when the server asks
 * for one.
 */
public class EmsEmailPresenter extends BaseLoginPresenter<EmsView> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setSendEmsListener(new ClickCallback() {
            @Override
            public void onDismiss() {
                String email = view.getEmail();
                if (InputValidator.checkEmail(context, email)) {
                    Bundle codeArgs = new Bundle();
                    codeArgs.putString(KEY_EMAIL, email);
                    sendCode(codeArgs, null, null);
                }
            }
        });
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
