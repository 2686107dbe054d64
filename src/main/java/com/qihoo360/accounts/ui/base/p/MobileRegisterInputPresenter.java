package com.qihoo360.accounts.ui.base.p;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone register, last step: the SMS code and the password; registers the phone and signs the new
 * account in.
 */
public class MobileRegisterInputPresenter extends CodePasswordPresenter {

    @Override
    protected void submit(String code, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", destination());
        params.put("smscode", code);
        params.put("password", password);
        login(ApiMethodConstant.REG_MOBILE, params, "PhonePwd");
    }
}
