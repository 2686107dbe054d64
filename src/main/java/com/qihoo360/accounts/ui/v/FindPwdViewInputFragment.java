package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.FindPwdInputPresenter;

/**
 * Find password by phone: the SMS code and the new password.
 */
@BindPresenter(presenter = FindPwdInputPresenter.class)
public class FindPwdViewInputFragment extends CodePasswordPage {

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_login_forget_password;
    }
}
