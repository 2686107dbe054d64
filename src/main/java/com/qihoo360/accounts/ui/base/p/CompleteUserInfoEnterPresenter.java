package com.qihoo360.accounts.ui.base.p;

import android.os.Bundle;

/**
 * The presenter of the complete-info pages: what they need to complete an account.
 */
public class CompleteUserInfoEnterPresenter {

    /** The account's Q and T, whether completing is a must, and its phone when known. */
    public static Bundle generateArgs(String q, String t, boolean need, String mobile) {
        Bundle args = new Bundle();
        args.putString("qihoo_account_q", q);
        args.putString("qihoo_account_t", t);
        args.putBoolean("qihoo_account_must_complete", need);
        args.putString("qihoo_account_mobile", mobile);
        return args;
    }
}
