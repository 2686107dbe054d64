package com.qihoo360.accounts.ui.base.p;

import android.os.Bundle;

import com.qihoo360.accounts.ui.v.FindPwdViewFragment;

/**
 * Find password by phone: the account's phone gets an SMS code; the code and new password come
 * next.
 */
public class FindPwdPhonePresenter extends PhonePresenter<FindPwdViewFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setSendListener(this::sendCodeToPhone);
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        jump("qihoo_account_find_pwd_input", codeArgs);
    }
}
