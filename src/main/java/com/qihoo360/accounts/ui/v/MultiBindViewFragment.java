/*
 * Lists the accounts tied to one phone, one tappable row per account, in the shared choice-list
 * layout. The presenter calls addAccount once per account. Each row shows the name over the
 * nickname and runs that account's callback when tapped.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ClickCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.MultiBindPresenter;

/**
 * The accounts that share one phone; a tap on one signs it in.
 */
@BindPresenter(presenter = MultiBindPresenter.class)
public class MultiBindViewFragment extends BaseViewFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_choice_list;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_multi_bind_title);
    }

    /**
     * Rows are appended in call order and never removed here, so adding one account twice shows it
     * twice.
     */
    public void addAccount(String name, String nickname, final ClickCallback onPick) {
        ViewGroup list = mRootView.findViewById(R.id.qihoo_accounts_list);
        // attachToRoot is false, so the row gets the list's layout params but is only added by the
        // explicit addView below.
        View row = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_2, list, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(nickname);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPick must be non-null. A null callback only fails when the row is tapped, not
                // when it is added.
                onPick.onClick();
            }
        });
        list.addView(row);
    }
}
