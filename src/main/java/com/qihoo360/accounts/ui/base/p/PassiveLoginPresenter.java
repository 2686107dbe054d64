package com.qihoo360.accounts.ui.base.p;

/**
 * The passive login page's ways: as on the direct auth page, but an auth that ends without an
 * account leaves the page open for another way.
 */
public class PassiveLoginPresenter extends DirectAuthLoginPresenter {

    @Override
    protected void onAuthEnd(int code, String message) {
        if (message != null) {
            activity.handleLoginFailed(code, message);
        }
    }
}
