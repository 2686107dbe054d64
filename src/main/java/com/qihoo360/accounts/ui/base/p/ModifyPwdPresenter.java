package com.qihoo360.accounts.ui.base.p;

import android.os.Bundle;

import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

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
        call(3, ApiMethodConstant.MODIFY_PWD, params, accountCookies(args), new Reply() {
            @Override
            protected void onSuccess(RpcResponseInfo info) {
                UserTokenInfo token = new UserTokenInfo();
                token.from(info.data, info.getCookies().get(CoreConstant.PARAM_Q), info.getCookies().get(CoreConstant.PARAM_T));
                ModifyPwdPresenter.this.onSuccess(token);
            }
        });
    }

    /** The signed-in account's Q and T from the page arguments, as cookies. */
    static Map<String, String> accountCookies(Bundle args) {
        Map<String, String> cookies = new HashMap<>();
        cookies.put(CoreConstant.PARAM_Q, args.getString("qihoo_account_q"));
        cookies.put(CoreConstant.PARAM_T, args.getString("qihoo_account_t"));
        return cookies;
    }
}
