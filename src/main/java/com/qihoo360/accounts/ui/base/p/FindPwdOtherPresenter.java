package com.qihoo360.accounts.ui.base.p;

import android.os.Bundle;

import com.qihoo360.accounts.ui.v.FindPwdViewOtherFragment;

/**
 * Find password by email: the account's email gets a code; the code and new password come next.
 */
public class FindPwdOtherPresenter extends BaseLoginPresenter<FindPwdViewOtherFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setSendListener(() -> sendCodeToEmail(view.getEmail()));
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        jump("qihoo_account_find_pwd_other_input", codeArgs);
    }
}
