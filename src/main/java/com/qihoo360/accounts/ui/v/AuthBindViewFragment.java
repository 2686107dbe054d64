package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo360.accounts.ui.base.p.DirectAuthLoginPresenter;

/**
 * Binds the platform in "qihoo_accounts_auth_login_type" to the signed-in account: the direct auth
 * page, with its auth run as a bind.
 */
@BindPresenter(presenter = DirectAuthLoginPresenter.class)
public class AuthBindViewFragment extends DirectAuthLoginViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        args.putBoolean("key.is.bind.logic", true);
        return super.onCreateView(inflater, container, args);
    }
}
