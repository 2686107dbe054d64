package com.qihoo360.accounts.ui.base.p;

import accountx.CaptchaValidator;
import accountx.ClickCallback;
import accountx.InputValidator;

import android.os.Bundle;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.v.BindMobileFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a phone to the account in the page's arguments (its Q and T) by the SMS code sent to it,
 * then closes with the account.
 */
public class BindMobilePresenter extends BaseLoginPresenter<BindMobileFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setCountryCode(country.b());
        view.setPhone(args.getString(KEY_MOBILE));
        view.setSendListener(new ClickCallback() {
            @Override
            public void onDismiss() {
                if (checkPhone()) {
                    Bundle codeArgs = new Bundle();
                    codeArgs.putString(KEY_MOBILE, mobile(view.getPhone()));
                    sendCode(codeArgs, null, null);
                }
            }
        });
        view.setSubmitListener(new ClickCallback() {
            @Override
            public void onDismiss() {
                if (checkPhone() && CaptchaValidator.checkSmsCode(context, view.getCode(), false)) {
                    bind();
                }
            }
        });
    }

    private boolean checkPhone() {
        return InputValidator.checkPhone(context, view.getPhone(), country.b(), country.c());
    }

    private void bind() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile(view.getPhone()));
        params.put("smscode", view.getCode());
        call(17, ApiMethodConstant.BIND_MOBILE, params, accountCookies(), new Reply() {
            @Override
            protected void onSuccess(RpcResponseInfo info) {
                BindMobilePresenter.this.onSuccess(tokenOf(info));
            }
        });
    }

    @Override
    protected void onCountryPicked() {
        view.setCountryCode(country.b());
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        view.onCodeSent();
    }
}
