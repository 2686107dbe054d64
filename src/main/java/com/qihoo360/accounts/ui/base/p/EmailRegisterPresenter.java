package com.qihoo360.accounts.ui.base.p;

import accountx.InputValidator;
import accountx.ResourceUtils;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.v.EmailRegisterFragment;

/**
 * Email register, first step: the email, under the agreement check; the password comes next.
 */
public class EmailRegisterPresenter extends BaseLoginPresenter<EmailRegisterFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.onContinueButtonClick(() -> {
            if (!view.isProtocolChecked()) {
                view.showPrompt(ResourceUtils.getString(context, R.string.qihoo_accounts_register_toast_check_protocol));
                return;
            }
            String email = view.getEmail();
            if (InputValidator.checkEmail(context, email)) {
                Bundle next = new Bundle();
                next.putString(KEY_EMAIL, email);
                jump("qihoo_account_email_register_input", next);
            }
        });
    }
}
