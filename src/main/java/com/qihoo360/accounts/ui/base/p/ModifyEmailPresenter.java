package com.qihoo360.accounts.ui.base.p;

/**
 * Verifies the signed-in account by a code sent to its email (to its phone when it has none),
 * then goes on to bind the new email.
 */
public class ModifyEmailPresenter extends ChangeBindPhonePresenter {

    @Override
    protected boolean verifiesByEmail() {
        return true;
    }

    @Override
    protected String getNextPage() {
        return "qihoo_account_bind_email_view";
    }
}
