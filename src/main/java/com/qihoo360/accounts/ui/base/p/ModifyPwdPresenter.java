package com.qihoo360.accounts.ui.base.p;

import android.os.Bundle;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * A signed-in account (its Q and T in the arguments) changes its password after a code sent to its
 * phone or email as it opens; it closes with the account's new Q and T.
 */
public class ModifyPwdPresenter extends CodePasswordPresenter {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        sendCode(args, null, null);
    }

    @Override
    protected void submit(String code, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("way", args.containsKey(KEY_EMAIL) ? "email" : "mobile");
        params.put("code", code);
        params.put("password", password);
        callForResult(3, ApiMethodConstant.MODIFY_PWD, params, accountCookies());
    }
}
