/*
 * Account-and-password login page that serves its presenter through LoginFormView. initViews
 * builds the account field through createAccountField, then the password field, then the links
 * through initLinks. Subclasses override these hooks to change the field type or the links. The
 * presenter binds the submit, forgot-password and back actions to buttons, turns input on or off,
 * and reads the account and password.
 */
package com.qihoo360.accounts.ui.v;

import accountx.AccountField;
import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.InputField;
import accountx.LoginFormView;
import accountx.PasswordField;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.PasswordLoginPresenter;

/**
 * Account and password login, with the links to SMS login and to register.
 */
@BindPresenter(presenter = PasswordLoginPresenter.class)
public class QihooAccountLoginViewFragment extends BaseViewFragment implements LoginFormView {
    /**
     * Protected so a subclass can cast it to the type its createAccountField returns.
     */
    protected InputField mAccountField;
    private PasswordField mPasswordField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_qihoo_account_login_view;
    }

    @Override
    protected void initViews(Bundle args) {
        // This hook runs first, so an override can use mRootView but not mPasswordField, which is
        // created after it.
        mAccountField = createAccountField();
        mPasswordField = new PasswordField(this, mRootView);
        // Called last, so an override of initLinks can rely on both fields existing.
        initLinks();
    }

    protected InputField createAccountField() {
        return new AccountField(this, mRootView);
    }

    protected void initLinks() {
        onClick(R.id.qihoo_accounts_sms_login, new ClickCallback() {
            @Override
            public void onClick() {
                showView("qihoo_account_sms_phone_login_view", null);
            }
        });
        onClick(R.id.qihoo_accounts_register_link, new ClickCallback() {
            @Override
            public void onClick() {
                showView("qihoo_account_mobile_register", null);
            }
        });
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        mAccountField.getInput().setEnabled(enabled);
        mPasswordField.getInput().setEnabled(enabled);
        // The login button follows the fields, so the form can't be submitted while the fields are
        // disabled.
        mRootView.findViewById(R.id.qihoo_accounts_login_btn).setEnabled(enabled);
    }

    @Override
    public String getAccount() {
        return mAccountField.getInputString();
    }

    @Override
    public String getPassword() {
        // The text is read straight from the input view, while getAccount goes through
        // getInputString.
        return mPasswordField.getInput().getText().toString();
    }

    @Override
    public void setTitleResId(int resId) {
        setTitle(resId);
    }

    @Override
    public void setSubmitAction(ClickCallback submitAction) {
        onClick(R.id.qihoo_accounts_login_btn, submitAction);
    }

    @Override
    public void setNextAction(ClickCallback nextAction) {
        // The presenter's next action is tied to the forgot-password link.
        onClick(R.id.qihoo_accounts_forget_pwd, nextAction);
    }

    @Override
    public void setCancelAction(ClickCallback cancelAction) {
        onClick(R.id.qihoo_accounts_top_back, cancelAction);
    }

    @Override
    public void fillAccount(String account, String region) {
        // region is ignored here. PhonePasswordLoginViewFragment overrides this method to apply it
        // as the country code.
        mAccountField.setInputText(account);
    }
}
