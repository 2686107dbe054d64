/*
 * Email registration form. Its layout holds the email field, and RegisterPage supplies the
 * agreement check and the continue button. initViews builds the field on mRootView, so getEmail
 * can only be called after initViews has run.
 */
package com.qihoo360.accounts.ui.v;

import accountx.AccountField;
import accountx.BindPresenter;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.EmailRegisterPresenter;

/**
 * Email register: the email, under the agreement check.
 */
@BindPresenter(presenter = EmailRegisterPresenter.class)
public class EmailRegisterFragment extends RegisterPage {
    private AccountField mEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_email_register;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_register_top_title);
        // The field is created here because it needs mRootView from the inflated layout.
        mEmail = new AccountField(this, mRootView);
        mEmail.getInput().setHint(R.string.qihoo_accounts_email_hint);
    }

    public String getEmail() {
        return mEmail.getInputString();
    }
}
