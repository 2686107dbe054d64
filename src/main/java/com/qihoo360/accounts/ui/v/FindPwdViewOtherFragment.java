/*
 * Password recovery by email. It uses the email login-code layout with its own title and changes
 * the field's hint to ask for an email. The presenter reads getEmail and binds sending the code
 * through setSendListener.
 */
package com.qihoo360.accounts.ui.v;

import accountx.AccountField;
import accountx.BindPresenter;
import accountx.ClickCallback;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.FindPwdOtherPresenter;

/**
 * Find password by email: the account's email that gets the code.
 */
@BindPresenter(presenter = FindPwdOtherPresenter.class)
public class FindPwdViewOtherFragment extends BaseViewFragment {
    private AccountField mEmail;

    @Override
    protected int getLayoutId() {
        // Same layout as EmsEmailViewFragment, so the send button keeps the id
        // qihoo_accounts_login_btn.
        return R.layout.view_fragment_ems_email;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_login_forget_password);
        mEmail = new AccountField(this, mRootView);
        mEmail.getInput().setHint(R.string.qihoo_accounts_email_hint);
    }

    public String getEmail() {
        return mEmail.getInputString();
    }

    public void setSendListener(ClickCallback listener) {
        onClick(R.id.qihoo_accounts_login_btn, listener);
    }
}
