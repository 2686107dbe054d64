package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.FindPwdInputPresenter;

/**
 * Find password by email: the email code and the new password.
 */
@BindPresenter(presenter = FindPwdInputPresenter.class)
public class FindPwdViewOtherInputFragment extends CodePasswordPage {

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_login_forget_password;
    }
}
