package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.base.p.CompleteUserInfoEnterPresenter;

/**
 * Complete the account after a login by binding a phone.
 */
@BindPresenter(presenter = CompleteUserInfoEnterPresenter.class)
public class CompleteUserInfoViewFragment extends CompleteUserInfoEnterViewFragment {

    @Override
    protected boolean offersEmail() {
        return false;
    }
}
