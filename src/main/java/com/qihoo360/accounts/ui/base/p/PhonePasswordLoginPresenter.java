/*
 * Password login with a phone as the account: a picked country refills the field with the typed
 * number and that country's code, and the number is checked against that country's pattern.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.InputValidator;

/**
 * Phone (with its country's code) and password login.
 */
public class PhonePasswordLoginPresenter extends PasswordLoginPresenter {

    @Override
    protected void onCountryPicked() {
        view.fillAccount(view.getAccount(), country.getCode());
    }

    @Override
    protected boolean checkAccount(String account) {
        return InputValidator.checkPhone(context, account, country.getCode(), country.getPattern());
    }

    @Override
    protected String account(String account) {
        return mobile(account);
    }

    @Override
    protected String platform() {
        return "PhonePwd";
    }
}
