/*
 * Second verification by a code sent to email, built on the SMS code page: same layout and resend
 * countdown, with its own title. It stores the destination address so getEmail can return it. The
 * presenter's send action goes through the inherited setSendListener.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.EmailCaptchaView;

import android.view.View;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.VerifySecWayEmailPresenter;

/**
 * A login's second verification by the code sent to the account's email.
 */
@BindPresenter(presenter = VerifySecWayEmailPresenter.class)
public class VerifySecWayEmailFragment extends SmsVerifyViewFragment implements EmailCaptchaView {
    private String mEmail;

    @Override
    protected int getTitleId() {
        return R.string.qihoo_accounts_sec_way_email;
    }

    @Override
    public void setDestination(String destination) {
        super.setDestination(destination);
        // Stored after the base shows it, so getEmail returns null until setDestination has run.
        mEmail = destination;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public void setSendEmailSmsListener(ClickCallback action) {
        setSendListener(action);
    }

    @Override
    public void setOtherWaysAction(ClickCallback action) {
        // The other-ways button is made visible only when the presenter supplies an action for it.
        mRootView.findViewById(R.id.other_way_btn).setVisibility(View.VISIBLE);
        onClick(R.id.other_way_btn, action);
    }
}
