package com.qihoo360.accounts.ui.v;

import accountx.ClickCallback;
import accountx.PasswordField;
import accountx.SmsResendTimerB;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;

/**
 * The form of a code sent to a phone or email and a new password: the code field with its resend
 * countdown, the password and the submit button.
 */
public abstract class CodePasswordPage extends BaseViewFragment {
    private SmsResendTimerB mCodeField;
    private PasswordField mPassword;

    protected abstract int getTitleId();

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_find_pwd;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(getTitleId());
        mCodeField = new SmsResendTimerB(this, mRootView, null);
        mPassword = new PasswordField(this, mRootView);
    }

    public String getCode() {
        return mCodeField.getInputString();
    }

    public String getPassword() {
        return mPassword.getInputString();
    }

    public void setSendListener(ClickCallback listener) {
        mCodeField.setListener(listener);
    }

    /** A code went out: the send button counts down before it can resend. */
    public void onCodeSent() {
        mCodeField.onCodeSent();
    }

    public void setSubmitListener(ClickCallback listener) {
        onClick(R.id.reset_pwd_btn, listener);
    }
}
