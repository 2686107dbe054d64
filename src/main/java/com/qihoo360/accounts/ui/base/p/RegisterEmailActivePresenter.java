/*
 * Shows the email from the page's arguments and wires its resend action, which posts that email to
 * the resend-activation method and shows a toast on success.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.ResourceUtils;
import accountx.ToastManager;

import android.os.Bundle;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.v.RegisterEmailActiveViewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * After an email register: shows where the activation mail went and sends it again on demand.
 */
public class RegisterEmailActivePresenter extends BaseLoginPresenter<RegisterEmailActiveViewFragment> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Final so the resend lambda below can capture it; every tap resends to this same address.
        final String email = args.getString(KEY_EMAIL);
        view.setEmail(email);
        view.setActiveAction(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            call(4, ApiMethodConstant.RESEND_ACTIVE_EMAIL, params, new Reply() {
                // Only success is overridden here; a failed resend gets whatever Reply does by
                // default.
                @Override
                protected void onSuccess(RpcResponseInfo info) {
                    ToastManager.getInstance().show(context, ResourceUtils.getString(context, R.string.qihoo_accounts_dialog_opt_succ));
                }
            });
        });
    }
}
