/*
 * Prefills the account, then on submit checks the account and the password length and logs in with
 * LOGIN. When the login fails with the captcha error, the page jumps to the captcha page, carrying
 * the account, the password and the platform. Subclasses change the check, the name sent and the
 * platform through three hooks.
 */
package com.qihoo360.accounts.ui.base.p;

import accountx.ClickCallback;
import accountx.InputValidator;
import accountx.LoginFormView;
import accountx.PasswordValidator;

import android.os.Bundle;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.ui.base.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Account and password login. Next is the find-password page for the account typed; a captcha
 * demand goes to the password captcha page.
 */
public class PasswordLoginPresenter extends BaseLoginPresenter<LoginFormView> {

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setTitleResId(R.string.qihoo_accounts_login_top_title);
        // The account may be missing from the arguments; the country code goes along with it.
        view.fillAccount(args.getString(KEY_ACCOUNT), country.getCode());
        view.setSubmitAction(new ClickCallback() {
            @Override
            public void onClick() {
                String account = view.getAccount();
                String password = view.getPassword();
                // Only the password's length is checked here, not its full rules.
                if (checkAccount(account) && PasswordValidator.isPasswordLengthValid(context, password)) {
                    login(ApiMethodConstant.LOGIN, params(account(account), password), platform());
                }
            }
        });
        view.setNextAction(new ClickCallback() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_ACCOUNT, view.getAccount());
                // The find-password page gets the text as typed, not the account() form.
                jump("qihoo_account_find_password_enter_view", bundle);
            }
        });
        view.setCancelAction(new ClickCallback() {
            @Override
            public void onClick() {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Hook for subclasses that accept other account forms.
     */
    protected boolean checkAccount(String account) {
        return InputValidator.checkUsername(context, account);
    }

    /** The account name the server takes for what was typed. */
    protected String account(String account) {
        return account;
    }

    protected String platform() {
        return "default_360";
    }

    /**
     * Static and package-private, so other presenters in this package can build the same map.
     */
    static Map<String, String> params(String account, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        return params;
    }

    @Override
    protected boolean onLoginError(int type, int code, String msg) {
        // Only the pair of type 10000 with ERRNO_NEED_CAPTCHA is handled here; every other error
        // goes to the base class's handling.
        if (type == 10000 && code == ERRNO_NEED_CAPTCHA) {
            Bundle bundle = new Bundle();
            // Uses account() here too, so the captcha page retries with the same name the failed
            // login sent.
            bundle.putString(KEY_ACCOUNT, account(view.getAccount()));
            bundle.putString(KEY_PASSWORD, view.getPassword());
            bundle.putString(KEY_PLATFORM, platform());
            jump("qihoo_account_pwd_captcha_verify_view", bundle);
            return true;
        }
        return super.onLoginError(type, code, msg);
    }
}
