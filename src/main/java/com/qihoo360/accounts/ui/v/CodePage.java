package com.qihoo360.accounts.ui.v;

import accountx.ClickCallback;
import accountx.SmsCodeField;
import accountx.SmsResendTimerA;
import accountx.SmsResendTimerB;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;

/**
 * A form with a code sent to a phone or email, its send button counting down before a resend,
 * and a submit button.
 */
public abstract class CodePage extends BaseViewFragment {
    private SmsCodeField mCodeField;

    protected abstract int getTitleId();

    @Override
    protected void initViews(Bundle args) {
        setTitle(getTitleId());
        mCodeField = createCodeField();
    }

    /** The code field: SmsResendTimerA, or B for the pages whose sends count as B in the stats. */
    protected SmsCodeField createCodeField() {
        return new SmsResendTimerA(this, mRootView, null);
    }

    public String getCode() {
        return mCodeField.getInputString();
    }

    public void setSendListener(ClickCallback listener) {
        mCodeField.setListener(listener);
    }

    /** A code went out: the send button counts down before it can resend. */
    public void onCodeSent() {
        if (mCodeField instanceof SmsResendTimerB) {
            ((SmsResendTimerB) mCodeField).onCodeSent();
        } else {
            ((SmsResendTimerA) mCodeField).onCodeSent();
        }
    }

    public void setSubmitListener(ClickCallback listener) {
        onClick(R.id.qihoo_accounts_login_btn, listener);
    }
}
