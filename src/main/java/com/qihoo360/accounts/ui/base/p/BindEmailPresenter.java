/*
 * Binds an email to the signed-in account named by the page's arguments. The send button mails a
 * code through sendCodeToEmail. Submit checks the email and the code, then runs SettingBindEmail
 * with the account's Q and T. On success it re-reads the user's info under the new Q and T, and
 * callForResult then closes the activity with the updated account. Errors are toasted through
 * BaseLoginPresenter, and replies that arrive after the page is released are dropped.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.CaptchaValidator;
import accountx.InputValidator;

import android.os.Bundle;

import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.base.settings.SettingBindEmail;
import com.qihoo360.accounts.ui.v.BindEmailViewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds an email to the account in the page's arguments (its Q and T) by the code sent to it
 * (SettingBindEmail), then closes with the account.
 */
public class BindEmailPresenter extends BaseLoginPresenter<BindEmailViewFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // The email is read at click time, so the code goes to whatever address is typed at that
        // moment.
        view.setSendListener(() -> sendCodeToEmail(view.getEmail()));
        view.setSubmitListener(() -> {
            // Both checks run before any server call; because of the short-circuit, an invalid
            // address is reported before the code's form is checked.
            if (InputValidator.checkEmail(context, view.getEmail())
                    && CaptchaValidator.checkEmailCode(context, view.getCode())) {
                bind();
            }
        });
    }

    private void bind() {
        new SettingBindEmail.Builder(context).setListener(new SettingBindEmail.Callback() {
            @Override
            public void onBegin() {
                // Uses the same loading state as the follow-up USER_INFO call, whose showLoading
                // replaces this dialog.
                showLoading(17);
            }

            @Override
            public void onSuccess(String q, String t) {
                // After release the view is null and the context is cleared, so a late reply stops
                // here.
                if (view == null) {
                    return;
                }
                // The account as it is now: its data under the new Q and T.
                Map<String, String> cookies = new HashMap<>();
                cookies.put(CoreConstant.PARAM_Q, q);
                cookies.put(CoreConstant.PARAM_T, t);
                // An empty params map is sent; tokenOf turns the answer into the account that
                // onSuccess returns as the result.
                callForResult(17, ApiMethodConstant.USER_INFO, new HashMap<String, String>(), cookies);
            }

            @Override
            public void onError(int errorCode, int code, String message, RpcResponseInfo response) {
                if (view != null) {
                    BindEmailPresenter.this.onError(errorCode, code, message, null);
                }
            }
        }).build().bindEmail(args.getString(KEY_Q), args.getString(KEY_T), view.getEmail(), view.getCode());
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        // Only the view is told; codeArgs is not kept, since bind reads the email and the code
        // from the view again.
        view.onCodeSent();
    }
}
