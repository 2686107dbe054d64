package com.qihoo360.accounts.ui.base.p;

import accountx.PageSwitcher;

import android.os.Bundle;

/**
 * The bind-mobile step of a login flow: its empty page opens the bind-mobile page with the flow's
 * arguments, and that page's result goes back to the caller.
 */
public class FlowBindMobilePresenter extends PageSwitcher<Object> {

    @Override
    public void onCreate(Bundle args) {
        jump("qihoo_account_bind_mobile", args);
    }
}
