package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.BindMobilePresenter;

/**
 * Change the account's phone, once the old one is verified: bind the new phone by its SMS code.
 */
@BindPresenter(presenter = BindMobilePresenter.class)
public class BindNewPhoneFragment extends BindMobileFragment {

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_bind_new_phone_title;
    }
}
