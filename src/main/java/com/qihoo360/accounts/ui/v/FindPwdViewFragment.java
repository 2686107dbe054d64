package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.FindPwdPhonePresenter;

/**
 * Find password by phone: the account's phone, with its country's code, that gets the SMS code
 * (the SMS login's phone form).
 */
@BindPresenter(presenter = FindPwdPhonePresenter.class)
public class FindPwdViewFragment extends SmsPhoneViewFragment {

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_login_forget_password;
    }
}
