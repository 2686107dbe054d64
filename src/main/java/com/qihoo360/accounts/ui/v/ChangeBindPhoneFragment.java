package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.ResourceUtils;
import accountx.SmsResendTimerA;

import android.os.Bundle;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.ChangeBindPhonePresenter;

/**
 * Change the signed-in account's phone: first the code sent to its phone now.
 */
@BindPresenter(presenter = ChangeBindPhonePresenter.class)
public class ChangeBindPhoneFragment extends BaseViewFragment {
    private SmsResendTimerA mCodeField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_code_verify;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(getTitleId());
        ((TextView) mRootView.findViewById(R.id.qihoo_accounts_login_btn)).setText(R.string.qihoo_accounts_verify_btn_text);
        mCodeField = new SmsResendTimerA(this, mRootView, null);
    }

    protected int getTitleId() {
        return R.string.qihoo_accounts_change_bind_phone_title;
    }

    /** Where the code goes, under the prompt. */
    public void setDestination(String destination) {
        ((TextView) mRootView.findViewById(R.id.qihoo_accounts_code_destination)).setText(
                ResourceUtils.getString(mActivity, R.string.qihoo_accounts_sms_verify_phone_hit) + " " + destination);
    }

    public String getCode() {
        return mCodeField.getInputString();
    }

    public void setSendListener(ClickCallback listener) {
        mCodeField.setListener(listener);
    }

    /** The code is sent: the send button counts down. */
    public void onCodeSent() {
        mCodeField.onCodeSent();
    }

    public void setSubmitListener(ClickCallback listener) {
        onClick(R.id.qihoo_accounts_login_btn, listener);
    }
}
