/*
 * Second step of phone registration: the shared code-and-password page, with the register title
 * and its own button label.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import android.os.Bundle;
import android.widget.Button;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.MobileRegisterInputPresenter;

/**
 * Phone register: the SMS code and the password of the new account.
 */
@BindPresenter(presenter = MobileRegisterInputPresenter.class)
public class MobileRegisterInputFragment extends CodePasswordPage {

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_register_top_title;
    }

    @Override
    protected void initViews(Bundle args) {
        // super sets up the shared fields first. Then the button with id reset_pwd_btn, which the
        // shared page uses, gets the register label for this flow.
        super.initViews(args);
        ((Button) mRootView.findViewById(R.id.reset_pwd_btn)).setText(R.string.qihoo_accounts_register_btn_text);
    }
}
