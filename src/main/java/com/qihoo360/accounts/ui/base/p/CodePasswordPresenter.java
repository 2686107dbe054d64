package com.qihoo360.accounts.ui.base.p;

import accountx.PasswordValidator;

import android.os.Bundle;

import com.qihoo360.accounts.ui.v.CodePasswordPage;

/**
 * A code sent to the phone or email in the arguments (KEY_MOBILE or KEY_EMAIL) and a new password,
 * submitted together.
 */
public abstract class CodePasswordPresenter extends BaseLoginPresenter<CodePasswordPage> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setSendListener(() -> sendCode(this.args, null, null));
        view.setSubmitListener(() -> {
            String code = view.getCode();
            String password = view.getPassword();
            if (checkCode(this.args, code) && PasswordValidator.isPasswordValid(context, password)) {
                submit(code, password);
            }
        });
        if (args.getBoolean(KEY_CODE_SENT)) {
            view.onCodeSent();
        }
    }

    /** The phone or email the code went to. */
    protected String destination() {
        return args.containsKey(KEY_EMAIL) ? args.getString(KEY_EMAIL) : args.getString(KEY_MOBILE);
    }

    protected abstract void submit(String code, String password);

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        view.onCodeSent();
    }
}
