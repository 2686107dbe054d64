package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.BindEmailPresenter;

/**
 * Complete the account after a login: bind the email of its second verification by its code.
 */
@BindPresenter(presenter = BindEmailPresenter.class)
public class CompleteUserInfoEmailInputFragment extends BindEmailViewFragment {

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_complete_user_info_title;
    }
}
