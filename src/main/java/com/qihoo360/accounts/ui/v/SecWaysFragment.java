/*
 * Second-verification choice page using the shared choice-list layout. The presenter adds one row
 * per way through addWay.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.SecWayView;

import android.os.Bundle;
import android.view.ViewGroup;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.SecWaysPresenter;

/**
 * The ways of a login's second verification, one SecWayView row each.
 */
@BindPresenter(presenter = SecWaysPresenter.class)
public class SecWaysFragment extends BaseViewFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_choice_list;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_sec_ways_title);
    }

    /**
     * Each call builds a new SecWayView row on the list, so the callback it gets belongs to that
     * row alone.
     */
    public void addWay(String title, String subtitle, ClickCallback onPick) {
        ViewGroup list = mRootView.findViewById(R.id.qihoo_accounts_list);
        SecWayView row = new SecWayView(mActivity, list);
        row.bind(-1, title, subtitle, onPick);
        // Rows are appended in call order. FindPwdEnterViewFragment empties the list with
        // clearWays before adding rows again.
        list.addView(row.getView());
    }
}
