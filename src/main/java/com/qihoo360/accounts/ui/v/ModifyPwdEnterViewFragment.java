package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.ModifyPwdEnterPresenter;

/**
 * Change password of the signed-in account: its phone and email as the ways to get the code.
 */
@BindPresenter(presenter = ModifyPwdEnterPresenter.class)
public class ModifyPwdEnterViewFragment extends SecWaysFragment {

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_chang_pwd);
    }
}
