/*
 * Opens the profile-completion page after an auth login that reports missing user info; the login
 * start, bind-mobile and error callbacks do nothing. It first closes the loading dialog, then
 * picks a page tag from the last argument and passes q, t, the flag and mobile through
 * CompleteUserInfoEnterPresenter.generateArgs.
 */
package com.qihoo360.accounts.ui.base.p;

public class AuthLoginByAutoCompleteInfoPresenter extends AbsAuthLoginPresenter {
    @Override
    public void onAuthLoginStart(String platform) {
    }

    @Override
    public void onNeedBindMobile(String q, String t, String pauthcode, String socialtype, String mobile) {
    }

    @Override
    public void onAuthLoginError(int errorCode, int code, String message) {
    }

    @Override
    public void onNeedCompleteUserInfo(String q, String t, boolean need, String mobile, String showView) {
        closeLoadingDialog();
        // the last argument selects which completion page is shown
        String tag;
        // The literal is the receiver of equalsIgnoreCase, so a null showView never throws and
        // simply falls through to the default page.
        if ("1".equalsIgnoreCase(showView)) {
            tag = "qihoo_account_complete_user_email_input";
        } else if ("0".equalsIgnoreCase(showView)) {
            tag = "qihoo_account_complete_user_input";
        } else {
            // Any value other than "1" or "0", including null or empty, opens this page.
            tag = "qihoo_account_complete_user_enter_info";
        }
        showView(tag, CompleteUserInfoEnterPresenter.generateArgs(q, t, need, mobile));
    }
}
