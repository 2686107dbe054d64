/*
 * Fetches the signed-in account's info with its cookies, stores one destination in codeArgs and
 * shows it masked. The send button asks for a code to that destination. Submit checks the code
 * locally, then calls CHECK_CODE with the matching way, and on success jumps to getNextPage
 * carrying only Q and T. Subclasses change the destination and the next page through
 * verifiesByEmail and getNextPage.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.DataMasker;

import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.v.ChangeBindPhoneFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Verifies the signed-in account (its Q and T in the arguments) by a code sent to its phone, then
 * goes on to bind the new phone.
 */
public class ChangeBindPhonePresenter extends BaseLoginPresenter<ChangeBindPhoneFragment> {
    /** where the code goes: the account's phone, or its email */
    private final Bundle codeArgs = new Bundle();

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // codeArgs is filled only by the USER_INFO reply below, so a send or submit before that
        // reply arrives works with an empty bundle.
        view.setSendListener(() -> sendCode(codeArgs, null, null));
        view.setSubmitListener(() -> {
            if (checkCode(codeArgs, view.getCode())) {
                verify(view.getCode());
            }
        });
        call(7, ApiMethodConstant.USER_INFO, new HashMap<String, String>(), accountCookies(), new Reply() {
            @Override
            protected void onSuccess(RpcResponseInfo info) {
                String email = info.data.optString("email");
                // Email is used only when the subclass opts in and the account has a non-empty
                // email. Otherwise the mobile is stored, even if it is empty; for example,
                // ModifyEmailPresenter with an account without email falls back to the phone.
                if (verifiesByEmail() && !TextUtils.isEmpty(email)) {
                    codeArgs.putString(KEY_EMAIL, email);
                    view.setDestination(DataMasker.maskEmail(email));
                } else {
                    codeArgs.putString(KEY_MOBILE, info.data.optString("mobile"));
                    view.setDestination(DataMasker.maskPhone(info.data.optString("mobile")));
                }
            }
        });
    }

    /**
     * Hook that decides the destination above; false here, so this page always verifies by phone.
     */
    protected boolean verifiesByEmail() {
        return false;
    }

    /** The page that binds the new phone or email. */
    protected String getNextPage() {
        return "qihoo_account_bind_new_mobile_view";
    }

    private void verify(String code) {
        Map<String, String> params = new HashMap<>();
        // The way sent must match the key stored in codeArgs, since that key decided where the
        // code was sent.
        params.put("way", codeArgs.containsKey(KEY_EMAIL) ? "email" : "mobile");
        params.put("code", code);
        call(11, ApiMethodConstant.CHECK_CODE, params, accountCookies(), new Reply() {
            @Override
            protected void onSuccess(RpcResponseInfo info) {
                Bundle next = new Bundle();
                // Only Q and T are passed on; the verified phone or email is not.
                next.putString(KEY_Q, args.getString(KEY_Q));
                next.putString(KEY_T, args.getString(KEY_T));
                jump(getNextPage(), next);
            }
        });
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        view.onCodeSent();
    }
}
