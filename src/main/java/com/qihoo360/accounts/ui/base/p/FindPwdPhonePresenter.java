package com.qihoo360.accounts.ui.base.p;

import accountx.InputValidator;

import android.os.Bundle;

import com.qihoo360.accounts.ui.v.FindPwdViewFragment;

/**
 * Find password by phone: the account's phone gets an SMS code; the code and new password come
 * next.
 */
public class FindPwdPhonePresenter extends BaseLoginPresenter<FindPwdViewFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setCountryCode(country.b());
        view.setSendListener(() -> {
            String number = view.getPhone();
            if (InputValidator.checkPhone(context, number, country.b(), country.c())) {
                Bundle codeArgs = new Bundle();
                codeArgs.putString(KEY_MOBILE, mobile(number));
                sendCode(codeArgs, null, null);
            }
        });
    }

    @Override
    protected void onCountryPicked() {
        view.setCountryCode(country.b());
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        jump("qihoo_account_find_pwd_input", codeArgs);
    }
}
