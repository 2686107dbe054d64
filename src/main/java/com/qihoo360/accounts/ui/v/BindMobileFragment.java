package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.PhoneField;
import accountx.SmsResendTimerA;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.BindMobilePresenter;

/**
 * Bind a phone to the signed-in account: the phone, the SMS code sent to it, and the bind button.
 */
@BindPresenter(presenter = BindMobilePresenter.class)
public class BindMobileFragment extends BaseViewFragment {
    private PhoneField mPhoneField;
    private SmsResendTimerA mCodeField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_bind_mobile;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(getTitleId());
        mPhoneField = new PhoneField(this, mRootView);
        mCodeField = new SmsResendTimerA(this, mRootView, null);
    }

    protected int getTitleId() {
        return R.string.qihoo_accounts_bind_phone_title;
    }

    public void setCountryCode(String code) {
        mPhoneField.setCountryCode(code);
    }

    public void setPhone(String phone) {
        mPhoneField.setInputText(phone);
    }

    public String getPhone() {
        return mPhoneField.getInputString();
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
