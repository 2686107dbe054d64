package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.CompleteUserInfoEnterPresenter;

/**
 * Complete the account after a login by binding the email of its second verification.
 */
@BindPresenter(presenter = CompleteUserInfoEnterPresenter.class)
public class CompleteUserInfoEmailViewFragment extends CompleteUserInfoEnterViewFragment {

    @Override
    protected int getTipsId() {
        return R.string.qihoo_accounts_complete_user_email_tips;
    }

    @Override
    protected boolean offersPhone() {
        return false;
    }
}
