package com.qihoo360.accounts.ui.base.p;

import accountx.ClickHost;
import accountx.PageSwitcher;

import android.os.Bundle;

/**
 * The other login ways of a quick-login page.
 */
public class LoginWayPresenter extends PageSwitcher<ClickHost> {

    @Override
    public void onCreate(Bundle args) {
        view.setClickListener(new ClickHost.ClickListener() {
        });
    }
}
