package com.qihoo360.accounts.ui.base.p;

import accountx.CaptchaValidator;

import android.os.Bundle;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.ui.v.BindMobileFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a phone to the account in the page's arguments (its Q and T) by the SMS code sent to it,
 * then closes with the account.
 */
public class BindMobilePresenter extends PhonePresenter<BindMobileFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setPhone(args.getString(KEY_MOBILE));
        view.setSendListener(this::sendCodeToPhone);
        view.setSubmitListener(() -> {
            if (checkPhone() && CaptchaValidator.checkSmsCode(context, view.getCode(), false)) {
                bind();
            }
        });
    }

    private void bind() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile(view.getPhone()));
        params.put("smscode", view.getCode());
        callForResult(17, ApiMethodConstant.BIND_MOBILE, params, accountCookies());
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        view.onCodeSent();
    }
}
