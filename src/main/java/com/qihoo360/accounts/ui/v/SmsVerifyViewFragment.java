package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.CaptchaVerifyView;
import accountx.ResourceUtils;

import android.os.Bundle;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.SmsVerifyPresenter;

/**
 * The login code sent to a phone, with its resend countdown.
 */
@BindPresenter(presenter = SmsVerifyPresenter.class)
public class SmsVerifyViewFragment extends CodePage implements CaptchaVerifyView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_code_verify;
    }

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_sms_verify_login;
    }

    /** Where the code goes, under the prompt. */
    public void setDestination(String destination) {
        ((TextView) mRootView.findViewById(R.id.qihoo_accounts_code_destination)).setText(
                ResourceUtils.getString(mActivity, R.string.qihoo_accounts_sms_verify_phone_hit) + " " + destination);
    }

    /** The code is sent: the resend button counts down. */
    @Override
    public void showVerifyView(Bundle bundle) {
        onCodeSent();
    }

    /** The server wants a captcha first: the captcha page takes this one's place. */
    @Override
    public void showCaptchaView(Bundle bundle) {
        replaceWith("qihoo_account_sms_captcha_verify_view", bundle);
    }
}
