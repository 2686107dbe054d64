package com.qihoo360.accounts.ui.base.p;

import accountx.ClickCallback;

import android.os.Bundle;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.ui.v.VerifySecWayEmailFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Second verification by email: a code sent to the account's email on request, then the login
 * finished with it. The other ways lead back to their list.
 */
public class VerifySecWayEmailPresenter extends EmsVerifyPresenter {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        ((VerifySecWayEmailFragment) view).setOtherWaysAction(new ClickCallback() {
            @Override
            public void onClick() {
                activity.onBackPressed();
            }
        });
    }

    @Override
    protected void login(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("vt", args.getString(KEY_VT));
        params.put("code", code);
        login(ApiMethodConstant.SEC_VERIFY, params, args.getString(KEY_PLATFORM));
    }
}
