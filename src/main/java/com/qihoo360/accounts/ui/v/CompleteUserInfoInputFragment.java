package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.BindMobilePresenter;

/**
 * Complete the account after a login: bind a phone by its SMS code.
 */
@BindPresenter(presenter = BindMobilePresenter.class)
public class CompleteUserInfoInputFragment extends BindMobileFragment {

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_complete_user_info_title;
    }
}
