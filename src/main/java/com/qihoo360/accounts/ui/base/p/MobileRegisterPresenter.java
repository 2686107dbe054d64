package com.qihoo360.accounts.ui.base.p;

import accountx.InputValidator;
import accountx.ResourceUtils;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.v.MobileRegisterFragment;

/**
 * Phone register, first step: the phone, under the agreement check, gets an SMS code; the code and
 * password come next.
 */
public class MobileRegisterPresenter extends BaseLoginPresenter<MobileRegisterFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setCountryCode(country.b());
        view.onContinueButtonClick(() -> {
            if (!view.isProtocolChecked()) {
                view.showPrompt(ResourceUtils.getString(context, R.string.qihoo_accounts_register_toast_check_protocol));
                return;
            }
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
        jump("qihoo_account_mobile_register_input", codeArgs);
    }
}
