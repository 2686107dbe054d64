package com.qihoo360.accounts.ui.base.p;

import accountx.InputValidator;

import android.os.Bundle;

import com.qihoo360.accounts.ui.v.PhoneForm;

/**
 * A page with a phone form: the form shows the picked country's code, and the code goes to the
 * phone once the number fits that country.
 */
public abstract class PhonePresenter<V extends PhoneForm> extends BaseLoginPresenter<V> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setCountryCode(country.getCode());
    }

    @Override
    protected void onCountryPicked() {
        view.setCountryCode(country.getCode());
    }

    protected boolean checkPhone() {
        return InputValidator.checkPhone(context, view.getPhone(), country.getCode(), country.getPattern());
    }

    protected void sendCodeToPhone() {
        if (checkPhone()) {
            Bundle codeArgs = new Bundle();
            codeArgs.putString(KEY_MOBILE, mobile(view.getPhone()));
            sendCode(codeArgs, null, null);
        }
    }
}
