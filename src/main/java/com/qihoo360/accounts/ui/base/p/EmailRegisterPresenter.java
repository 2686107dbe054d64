package com.qihoo360.accounts.ui.base.p;

import accountx.InputValidator;

import android.os.Bundle;

import com.qihoo360.accounts.ui.v.EmailRegisterFragment;

/**
 * Email register, first step: the email, under the agreement check; the password comes next.
 */
public class EmailRegisterPresenter extends BaseLoginPresenter<EmailRegisterFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        setContinueAction(view, () -> {
            String email = view.getEmail();
            if (InputValidator.checkEmail(context, email)) {
                Bundle next = new Bundle();
                next.putString(KEY_EMAIL, email);
                jump("qihoo_account_email_register_input", next);
            }
        });
    }
}
