/*
 * Page shown after an email registration. It says where the activation mail went, lets the
 * presenter bind a resend action, and offers a login button. setEmail shows the address and also
 * stores it in mEmail, which the login button passes on as the account.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.EmailInputView;
import accountx.ResourceUtils;

import android.os.Bundle;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.BaseLoginPresenter;
import com.qihoo360.accounts.ui.base.p.RegisterEmailActivePresenter;

/**
 * After an email register: where the activation mail went, sending it again, and the login page
 * for the activated account.
 */
@BindPresenter(presenter = RegisterEmailActivePresenter.class)
public class RegisterEmailActiveViewFragment extends BaseViewFragment implements EmailInputView {
    private String mEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_register_email_active;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_register_top_title);
        // mEmail is read when the button is tapped, so setEmail may run after initViews. If
        // setEmail never ran, the login page receives a null account.
        onClick(R.id.login_btn, () -> {
            Bundle login = new Bundle();
            login.putString(BaseLoginPresenter.KEY_ACCOUNT, mEmail);
            showView("qihoo_account_login_view", login);
        });
    }

    @Override
    public void setEmail(String email) {
        // The tip resource is a format pattern, and the email fills its placeholder in the line
        // below.
        mEmail = email;
        ((TextView) mRootView.findViewById(R.id.qihoo_accounts_active_email)).setText(
                String.format(ResourceUtils.getString(mActivity, R.string.qihoo_accounts_register_email_active_tip), email));
    }

    @Override
    public void setActiveAction(ClickCallback action) {
        onClick(R.id.qihoo_accounts_active_resend, action);
    }
}
