package com.qihoo360.accounts.ui.base.p;

import android.os.Bundle;

import com.qihoo360.accounts.ui.v.MobileRegisterFragment;

/**
 * Phone register, first step: the phone, under the agreement check, gets an SMS code; the code and
 * password come next.
 */
public class MobileRegisterPresenter extends PhonePresenter<MobileRegisterFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        setContinueAction(view, this::sendCodeToPhone);
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        jump("qihoo_account_mobile_register_input", codeArgs);
    }
}
