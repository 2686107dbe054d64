package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.ModifyEmailPresenter;

/**
 * Change the signed-in account's email: first the code sent to its email now (to its phone when
 * it has no email).
 */
@BindPresenter(presenter = ModifyEmailPresenter.class)
public class ModifyEmailViewFragment extends ChangeBindPhoneFragment {

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_modify_email_title;
    }
}
