package com.qihoo360.accounts.ui.base.p;

import accountx.ClickCallback;

import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.ui.v.CompleteUserInfoEnterViewFragment;

import java.util.HashMap;

/**
 * The complete-info pages after a login whose account lacks a phone: on to the page that binds a
 * phone or an email, or, when completing is no must, skip it and close with the account.
 */
public class CompleteUserInfoEnterPresenter extends BaseLoginPresenter<CompleteUserInfoEnterViewFragment> {
    public static final String KEY_MUST = "qihoo_account_must_complete";

    /** The account's Q and T, whether completing is a must, and its phone when known. */
    public static Bundle generateArgs(String q, String t, boolean need, String mobile) {
        Bundle args = new Bundle();
        args.putString(KEY_Q, q);
        args.putString(KEY_T, t);
        args.putBoolean(KEY_MUST, need);
        args.putString(KEY_MOBILE, mobile);
        return args;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // The host's third-party login hands the account under the _quc_subpage names.
        if (TextUtils.isEmpty(args.getString(KEY_Q))) {
            args.putAll(generateArgs(args.getString("_quc_subpage_access_token"), args.getString("_quc_subpage_open_id"),
                    args.getBoolean("_quc_subpage_must_set_info"), args.getString(KEY_MOBILE)));
        }
        final Bundle next = generateArgs(args.getString(KEY_Q), args.getString(KEY_T), args.getBoolean(KEY_MUST),
                args.getString(KEY_MOBILE));
        view.setBindPhoneAction(new ClickCallback() {
            @Override
            public void onClick() {
                jump("qihoo_account_complete_user_input", next);
            }
        });
        view.setBindEmailAction(new ClickCallback() {
            @Override
            public void onClick() {
                jump("qihoo_account_complete_user_email_input", next);
            }
        });
        view.setSkipAction(args.getBoolean(KEY_MUST) ? null : new ClickCallback() {
            @Override
            public void onClick() {
                callForResult(7, ApiMethodConstant.USER_INFO, new HashMap<String, String>(), accountCookies());
            }
        });
    }
}
