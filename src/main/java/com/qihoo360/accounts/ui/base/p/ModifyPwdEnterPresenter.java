/*
 * Fetches the signed-in account's info with its cookies and adds a row for its phone, then one for
 * its email, each shown masked. Tapping a row opens the change-password page for that way.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.DataMasker;
import accountx.ResourceUtils;

import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.v.ModifyPwdEnterViewFragment;

import java.util.HashMap;

/**
 * Change password of the signed-in account (its Q and T in the arguments): lists its phone and
 * email as the ways to get the code.
 */
public class ModifyPwdEnterPresenter extends BaseLoginPresenter<ModifyPwdEnterViewFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        call(7, ApiMethodConstant.USER_INFO, new HashMap<String, String>(), accountCookies(), new Reply() {
            @Override
            protected void onSuccess(RpcResponseInfo info) {
                // The phone row is added before the email row.
                addWay(KEY_MOBILE, info.data.optString("mobile"), "qihoo_account_modify_password_view");
                addWay(KEY_EMAIL, info.data.optString("email"), "qihoo_account_modify_password_email_view");
            }
        });
    }

    private void addWay(String key, final String to, final String page) {
        // An empty or missing value adds no row, so an account without email shows only the phone.
        if (TextUtils.isEmpty(to)) {
            return;
        }
        // Each row gets its own copy of the page arguments, so Q and T go along plus only this
        // row's destination key.
        final Bundle next = new Bundle(args);
        next.putString(key, to);
        // The label and the masking are both chosen by the key.
        boolean email = KEY_EMAIL.equals(key);
        view.addWay(ResourceUtils.getString(context, email ? R.string.qihoo_accounts_way_email : R.string.qihoo_accounts_way_mobile),
                email ? DataMasker.maskEmail(to) : DataMasker.maskPhone(to), () -> jump(page, next));
    }
}
