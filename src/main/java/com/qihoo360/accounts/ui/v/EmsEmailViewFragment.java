/*
 * Page where the user enters the email that receives a login code. It plays the EmsView role for
 * its presenter. The presenter reads getEmail, binds the send action to the login button, and
 * calls showEMSView or showCaptchaView to move on. Either call passes its Bundle to the next page
 * as it is.
 */
package com.qihoo360.accounts.ui.v;

import accountx.AccountField;
import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.EmsView;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.EmsEmailPresenter;

/**
 * The email that a login code is sent to.
 */
@BindPresenter(presenter = EmsEmailPresenter.class)
public class EmsEmailViewFragment extends BaseViewFragment implements EmsView {
    private AccountField mEmailField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_ems_email;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_ems_login_title);
        mEmailField = new AccountField(this, mRootView);
    }

    @Override
    public void showEMSView(Bundle bundle) {
        // Opens the page registered under this name and hands it the presenter's bundle.
        showView("qihoo_account_ems_verify_view", bundle);
    }

    @Override
    public void showCaptchaView(Bundle bundle) {
        // The captcha page name is the SMS one, so the email flow shares that captcha page.
        showView("qihoo_account_sms_captcha_verify_view", bundle);
    }

    @Override
    public void setSendEmsListener(ClickCallback callback) {
        onClick(R.id.qihoo_accounts_login_btn, callback);
    }

    @Override
    public String getEmail() {
        return mEmailField.getInputString();
    }
}
