package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.PhoneField;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.FindPwdPhonePresenter;

/**
 * Find password by phone: the account's phone, with its country's code, that gets the SMS code.
 */
@BindPresenter(presenter = FindPwdPhonePresenter.class)
public class FindPwdViewFragment extends BaseViewFragment {
    private PhoneField mPhoneField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_sms_phone_login_view;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_login_forget_password);
        mPhoneField = new PhoneField(this, mRootView);
    }

    public void setCountryCode(String code) {
        mPhoneField.setCountryCode(code);
    }

    public String getPhone() {
        return mPhoneField.getInputString();
    }

    public void setSendListener(ClickCallback listener) {
        onClick(R.id.qihoo_accounts_login_btn, listener);
    }
}
