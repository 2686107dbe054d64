package com.qihoo360.accounts.ui.v;

import accountx.AccountField;
import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.SmsResendTimerB;

import android.os.Bundle;
import android.text.InputType;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.BindEmailPresenter;

/**
 * Bind an email to the signed-in account: the email, the code sent to it, and the bind button.
 */
@BindPresenter(presenter = BindEmailPresenter.class)
public class BindEmailViewFragment extends BaseViewFragment {
    private AccountField mEmailField;
    private SmsResendTimerB mCodeField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_bind_email;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(getTitleId());
        mEmailField = new AccountField(this, mRootView);
        mEmailField.getInput().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mCodeField = new SmsResendTimerB(this, mRootView, null);
    }

    protected int getTitleId() {
        return R.string.qihoo_accounts_bind_email_title;
    }

    public String getEmail() {
        return mEmailField.getInputString();
    }

    public String getCode() {
        return mCodeField.getInputString();
    }

    public void setSendListener(ClickCallback listener) {
        mCodeField.setListener(listener);
    }

    /** The code is sent: the send button counts down. */
    public void onCodeSent() {
        mCodeField.onCodeSent();
    }

    public void setSubmitListener(ClickCallback listener) {
        onClick(R.id.qihoo_accounts_login_btn, listener);
    }
}
