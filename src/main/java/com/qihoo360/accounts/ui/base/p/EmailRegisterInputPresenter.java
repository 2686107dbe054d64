/*
 * On submit, checks the password locally and, if valid, sends REG_EMAIL with the email from the
 * page arguments and the password. On success it jumps to the activation page, carrying only the
 * email.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.PasswordValidator;

import android.os.Bundle;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.v.EmailRegisterInputFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Email register, second step: the password; registers the email, whose account then waits for
 * activation by the mail the server sends.
 */
public class EmailRegisterInputPresenter extends BaseLoginPresenter<EmailRegisterInputFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setSubmitListener(() -> {
            String password = view.getPassword();
            // An invalid password ends the click here, and no request is sent.
            if (!PasswordValidator.isPasswordValid(context, password)) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("email", this.args.getString(KEY_EMAIL));
            params.put("password", password);
            call(2, ApiMethodConstant.REG_EMAIL, params, new Reply() {
                @Override
                protected void onSuccess(RpcResponseInfo info) {
                    Bundle next = new Bundle();
                    // The next page gets the same email this page was opened with, not anything
                    // from the reply.
                    next.putString(KEY_EMAIL, EmailRegisterInputPresenter.this.args.getString(KEY_EMAIL));
                    jump("qihoo_account_register_email_active", next);
                }
            });
        });
    }
}
