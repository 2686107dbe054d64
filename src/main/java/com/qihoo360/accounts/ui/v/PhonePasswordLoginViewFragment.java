/*
 * Phone-and-password login built on the account login page. It uses its own layout, makes the
 * account field a PhoneField and leaves out the SMS and register links. fillAccount also sets the
 * country code.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.InputField;
import accountx.PhoneField;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.PhonePasswordLoginPresenter;

/**
 * Phone (with its country's code) and password login.
 */
@BindPresenter(presenter = PhonePasswordLoginPresenter.class)
public class PhonePasswordLoginViewFragment extends QihooAccountLoginViewFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_phone_pwd_login;
    }

    @Override
    protected InputField createAccountField() {
        return new PhoneField(this, mRootView);
    }

    /**
     * Left empty, so neither link from the base page is wired on this page.
     */
    @Override
    protected void initLinks() {
    }

    @Override
    public void fillAccount(String account, String region) {
        // The base fills in the number. The cast holds because createAccountField here always
        // returns a PhoneField.
        super.fillAccount(account, region);
        ((PhoneField) mAccountField).setCountryCode(region);
    }
}
