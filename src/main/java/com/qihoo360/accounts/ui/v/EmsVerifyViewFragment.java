package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.EmsVerifyPresenter;

/**
 * The login code sent to an email, with its resend countdown.
 */
@BindPresenter(presenter = EmsVerifyPresenter.class)
public class EmsVerifyViewFragment extends SmsVerifyViewFragment {

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_ems_login_title;
    }
}
