/*
 * Completion choice page: the phone, email and skip buttons are each shown and wired only when
 * allowed, phone and email by offersPhone and offersEmail, which subclasses override, and skip by
 * a non-null action; the tips text comes from getTipsId.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ClickCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.CompleteUserInfoEnterPresenter;

/**
 * Complete the account after a login: bind a phone or an email, or skip when that is no must.
 */
@BindPresenter(presenter = CompleteUserInfoEnterPresenter.class)
public class CompleteUserInfoEnterViewFragment extends BaseViewFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_complete_user_info;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_complete_user_info_title);
        ((TextView) mRootView.findViewById(R.id.qihoo_accounts_complete_tips)).setText(getTipsId());
    }

    /**
     * Overridable, so a subclass changes the tips while the title stays fixed.
     */
    protected int getTipsId() {
        return R.string.qihoo_accounts_complete_user_info_tips;
    }

    protected boolean offersPhone() {
        return true;
    }

    protected boolean offersEmail() {
        return true;
    }

    public void setBindPhoneAction(ClickCallback action) {
        setWay(R.id.qihoo_accounts_bind_phone_btn, offersPhone(), action);
    }

    public void setBindEmailAction(ClickCallback action) {
        setWay(R.id.qihoo_accounts_bind_email_btn, offersEmail(), action);
    }

    /** A null action hides the skip. */
    public void setSkipAction(ClickCallback action) {
        setWay(R.id.qihoo_accounts_bind_phone_jump, action != null, action);
    }

    /**
     * A hidden button is set GONE, so it takes no space, and gets no click listener; a shown one
     * gets the action.
     */
    private void setWay(int viewId, boolean shown, ClickCallback action) {
        // Needs initViews to have run, since mRootView must hold the inflated layout.
        mRootView.findViewById(viewId).setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            onClick(viewId, action);
        }
    }
}
