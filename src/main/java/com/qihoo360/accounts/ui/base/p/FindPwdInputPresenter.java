package com.qihoo360.accounts.ui.base.p;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Find password, last step: the code sent to the account's phone or email and the new password;
 * the account is then signed in.
 */
public class FindPwdInputPresenter extends CodePasswordPresenter {

    @Override
    protected void submit(String code, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("account", destination());
        params.put("code", code);
        params.put("password", password);
        login(ApiMethodConstant.FIND_PWD, params, "default_360");
    }
}
