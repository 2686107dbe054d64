/*
 * Prefills the account passed in, and on Next checks it locally and asks FIND_PWD_WAYS for that
 * account's phone and email. Each non-empty value becomes a row that opens the find-password page
 * for that way.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.InputValidator;
import accountx.ResourceUtils;

import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.v.FindPwdEnterViewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Find password, first step: the account whose password was lost (the login page's, if it came
 * from there); its ways to reset it (its phone, its email, masked) lead to the find-password page
 * of that way.
 */
public class FindPwdEnterPresenter extends BaseLoginPresenter<FindPwdEnterViewFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Prefilled with an empty string when the arguments carry no account.
        view.setAccount(args.getString(KEY_ACCOUNT, ""));
        view.setNextListener(() -> {
            String account = view.getAccount();
            // An invalid name stops here, and no request is sent.
            if (!InputValidator.checkUsername(context, account)) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("account", account);
            call(7, ApiMethodConstant.FIND_PWD_WAYS, params, new Reply() {
                @Override
                protected void onSuccess(RpcResponseInfo info) {
                    showWays(info.data.optString("mobile"), info.data.optString("email"));
                }
            });
        });
    }

    private void showWays(String mobile, String email) {
        // Cleared first, so pressing Next again does not stack rows from an earlier reply.
        view.clearWays();
        // Each way appears only when the server returned a non-empty value. If both are empty, no
        // rows are shown.
        if (!TextUtils.isEmpty(mobile)) {
            view.addWay(ResourceUtils.getString(context, R.string.qihoo_accounts_way_mobile), mobile,
                    () -> jump("qihoo_account_find_pwd", null));
        }
        if (!TextUtils.isEmpty(email)) {
            view.addWay(ResourceUtils.getString(context, R.string.qihoo_accounts_way_email), email,
                    () -> jump("qihoo_account_find_pwd_other", null));
        }
    }
}
