/*
 * Phone-entry page for an SMS login code, and the base of other phone-code pages. Subclasses
 * change only the title, through getTitleId, which initViews reads. The presenter sets the country
 * code, reads the phone and binds the send button. After sending it calls showVerifyView or
 * showCaptchaView.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.CaptchaVerifyView;
import accountx.ClickCallback;
import accountx.PhoneField;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.BaseLoginPresenter;
import com.qihoo360.accounts.ui.base.p.SmsPhonePresenter;

/**
 * The phone, with its country's code, that an SMS login code is sent to.
 */
@BindPresenter(presenter = SmsPhonePresenter.class)
public class SmsPhoneViewFragment extends BaseViewFragment implements PhoneForm, CaptchaVerifyView {
    private PhoneField mPhoneField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_sms_phone_login_view;
    }

    @Override
    protected void initViews(Bundle args) {
        // The title comes from the hook, so FindPwdViewFragment changes it without redoing
        // initViews.
        setTitle(getTitleId());
        mPhoneField = new PhoneField(this, mRootView);
    }

    protected int getTitleId() {
        return R.string.qihoo_accounts_sms_verify_login;
    }

    @Override
    public void setCountryCode(String code) {
        mPhoneField.setCountryCode(code);
    }

    @Override
    public String getPhone() {
        return mPhoneField.getInputString();
    }

    public void setSendListener(ClickCallback listener) {
        onClick(R.id.qihoo_accounts_login_btn, listener);
    }

    /** The code is sent: on to the page that takes it. */
    @Override
    public void showVerifyView(Bundle bundle) {
        // BaseLoginPresenter.codePage picks the page name from the bundle, and that same bundle
        // goes to the page.
        showView(BaseLoginPresenter.codePage(bundle), bundle);
    }

    @Override
    public void showCaptchaView(Bundle bundle) {
        // Opens the captcha page on top of this one, whereas SmsVerifyViewFragment replaces itself
        // with it.
        showView("qihoo_account_sms_captcha_verify_view", bundle);
    }
}
