/*
 * First step of phone registration: a phone field with a country code, plus the agreement check
 * and continue button from RegisterPage. The presenter sets the country code and reads the number
 * through the PhoneForm methods.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.PhoneField;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.MobileRegisterPresenter;

/**
 * Phone register: the phone, with its country's code, under the agreement check; or register with
 * an email instead.
 */
@BindPresenter(presenter = MobileRegisterPresenter.class)
public class MobileRegisterFragment extends RegisterPage implements PhoneForm {
    private PhoneField mPhoneField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_mobile_register;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_register_top_title);
        mPhoneField = new PhoneField(this, mRootView);
        // A tap on the email register button opens the email registration page with no arguments
        // and leaves this phone flow.
        onClick(R.id.email_register_btn, () -> showView("qihoo_account_email_register", null));
    }

    @Override
    public void setCountryCode(String code) {
        mPhoneField.setCountryCode(code);
    }

    @Override
    public String getPhone() {
        return mPhoneField.getInputString();
    }
}
