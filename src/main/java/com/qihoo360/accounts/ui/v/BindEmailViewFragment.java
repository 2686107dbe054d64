/*
 * Email bind form on the shared code page: adds an email field with an email keyboard and uses the
 * B resend timer for its code field.
 */
package com.qihoo360.accounts.ui.v;

import accountx.AccountField;
import accountx.BindPresenter;
import accountx.SmsCodeField;
import accountx.SmsResendTimerB;

import android.os.Bundle;
import android.text.InputType;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.BindEmailPresenter;

/**
 * Bind an email to the signed-in account: the email, the code sent to it, and the bind button.
 */
@BindPresenter(presenter = BindEmailPresenter.class)
public class BindEmailViewFragment extends CodePage {
    private AccountField mEmailField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_bind_email;
    }

    @Override
    protected void initViews(Bundle args) {
        // The base setup runs first, setting the title and building the code field, before the
        // email field is added.
        super.initViews(args);
        mEmailField = new AccountField(this, mRootView);
        // Text class with the email variation, so the keyboard suits an address.
        mEmailField.getInput().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected SmsCodeField createCodeField() {
        return new SmsResendTimerB(this, mRootView, null);
    }

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_bind_email_title;
    }

    public String getEmail() {
        return mEmailField.getInputString();
    }
}
