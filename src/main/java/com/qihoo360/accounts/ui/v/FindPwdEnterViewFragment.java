/*
 * First step of password recovery: a field for the account name above a list of recovery ways,
 * which SecWaysFragment adds as rows. It replaces the base layout and title. It adds setAccount to
 * prefill the field, getAccount to read it and setNextListener for the next button. clearWays
 * empties the list before rows are added again.
 */
package com.qihoo360.accounts.ui.v;

import accountx.AccountField;
import accountx.BindPresenter;
import accountx.ClickCallback;

import android.os.Bundle;
import android.view.ViewGroup;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.FindPwdEnterPresenter;

/**
 * Find password: the account whose password was lost, then its ways to reset it as rows.
 */
@BindPresenter(presenter = FindPwdEnterPresenter.class)
public class FindPwdEnterViewFragment extends SecWaysFragment {
    private AccountField mAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_find_pwd_enter;
    }

    @Override
    protected void initViews(Bundle args) {
        // initViews overrides the base without calling it, so this title replaces the
        // second-verification title.
        setTitle(R.string.qihoo_accounts_login_forget_password);
        mAccount = new AccountField(this, mRootView);
        mAccount.getInput().setHint(R.string.qihoo_accounts_find_pwd_account_hint);
    }

    public void setAccount(String account) {
        mAccount.setInputText(account);
    }

    public String getAccount() {
        return mAccount.getInputString();
    }

    public void setNextListener(ClickCallback listener) {
        onClick(R.id.qihoo_accounts_next_btn, listener);
    }

    /**
     * Removes every row from the list container. Without it, rows added again through addWay would
     * stack under the old ones.
     */
    public void clearWays() {
        ((ViewGroup) mRootView.findViewById(R.id.qihoo_accounts_list)).removeAllViews();
    }
}
