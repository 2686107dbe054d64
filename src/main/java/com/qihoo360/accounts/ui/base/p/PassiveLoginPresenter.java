package com.qihoo360.accounts.ui.base.p;

/**
 * The passive login page's ways: an auth error is shown, and the page stays for another way.
 */
public class PassiveLoginPresenter extends AuthLoginByAutoCompleteInfoPresenter {

    @Override
    public void onAuthLoginError(int errorCode, int code, String message) {
        activity.handleLoginFailed(code, message);
    }
}
