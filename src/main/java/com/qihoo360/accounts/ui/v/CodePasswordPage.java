package com.qihoo360.accounts.ui.v;

import accountx.ClickCallback;
import accountx.PasswordField;
import accountx.SmsCodeField;
import accountx.SmsResendTimerB;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;

/**
 * The form of a code sent to a phone or email and a new password: the code field with its resend
 * countdown, the password and the submit button.
 */
public abstract class CodePasswordPage extends CodePage {
    private PasswordField mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_find_pwd;
    }

    @Override
    protected void initViews(Bundle args) {
        super.initViews(args);
        mPassword = new PasswordField(this, mRootView);
    }

    @Override
    protected SmsCodeField createCodeField() {
        return new SmsResendTimerB(this, mRootView, null);
    }

    public String getPassword() {
        return mPassword.getInputString();
    }

    @Override
    public void setSubmitListener(ClickCallback listener) {
        onClick(R.id.reset_pwd_btn, listener);
    }
}
