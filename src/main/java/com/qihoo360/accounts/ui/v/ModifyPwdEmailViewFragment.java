package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.ModifyPwdPresenter;

/**
 * Change password: the code sent to the account's email and the new password.
 */
@BindPresenter(presenter = ModifyPwdPresenter.class)
public class ModifyPwdEmailViewFragment extends CodePasswordPage {

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_chang_pwd;
    }
}
