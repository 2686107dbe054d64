package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import android.os.Bundle;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.ChangeBindPhonePresenter;

/**
 * Change the signed-in account's phone: first the code sent to its phone now (the code page's
 * form, with a verify button).
 */
@BindPresenter(presenter = ChangeBindPhonePresenter.class)
public class ChangeBindPhoneFragment extends SmsVerifyViewFragment {

    @Override
    protected void initViews(Bundle args) {
        super.initViews(args);
        ((TextView) mRootView.findViewById(R.id.qihoo_accounts_login_btn)).setText(R.string.qihoo_accounts_verify_btn_text);
    }

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_change_bind_phone_title;
    }
}
