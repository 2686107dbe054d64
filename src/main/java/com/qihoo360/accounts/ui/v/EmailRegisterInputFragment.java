/*
 * Second step of email registration: a page with one password field and a register button. The
 * presenter reads the typed password through getPassword and attaches its submit handler through
 * setSubmitListener. Both need the field that initViews creates.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.PasswordField;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.EmailRegisterInputPresenter;

/**
 * Email register: the password of the new account.
 */
@BindPresenter(presenter = EmailRegisterInputPresenter.class)
public class EmailRegisterInputFragment extends BaseViewFragment {
    private PasswordField mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_password_input;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_register_top_title);
        mPassword = new PasswordField(this, mRootView);
    }

    public String getPassword() {
        return mPassword.getInputString();
    }

    /**
     * The callback is bound to the register_btn view, so the presenter decides what a tap does.
     * This page adds no check of its own.
     */
    public void setSubmitListener(ClickCallback listener) {
        onClick(R.id.register_btn, listener);
    }
}
