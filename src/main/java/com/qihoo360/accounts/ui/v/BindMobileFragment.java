/*
 * Phone bind form on the shared code page; as a PhoneForm it lets a presenter set the country code
 * shown with the phone and read the typed number.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.PhoneField;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.BindMobilePresenter;

/**
 * Bind a phone to the signed-in account: the phone, the SMS code sent to it, and the bind button.
 */
@BindPresenter(presenter = BindMobilePresenter.class)
public class BindMobileFragment extends CodePage implements PhoneForm {
    private PhoneField mPhoneField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_bind_mobile;
    }

    @Override
    protected void initViews(Bundle args) {
        super.initViews(args);
        // Built after the base setup, so the title and code field are already in place.
        mPhoneField = new PhoneField(this, mRootView);
    }

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_bind_phone_title;
    }

    @Override
    public void setCountryCode(String code) {
        mPhoneField.setCountryCode(code);
    }

    /**
     * Writes into the same input that getPhone reads back.
     */
    public void setPhone(String phone) {
        mPhoneField.setInputText(phone);
    }

    @Override
    public String getPhone() {
        return mPhoneField.getInputString();
    }
}
