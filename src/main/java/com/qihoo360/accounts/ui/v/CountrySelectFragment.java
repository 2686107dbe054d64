/*
 * Builds the country list one call at a time: each addCountry appends a row with the country's
 * name and code, preceded by a group header whenever its label differs from the previous one.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.ClickCallback;
import accountx.CountryItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.CountrySelectPresenter;

/**
 * The country list, grouped by initial; a tap picks one.
 */
@BindPresenter(presenter = CountrySelectPresenter.class)
public class CountrySelectFragment extends BaseViewFragment {
    private ViewGroup mList;
    /**
     * Label of the last header added; null before the first call, so a first item with a label
     * starts a group.
     */
    private String mGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_country_select;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_select_countrys_top_title);
        mList = mRootView.findViewById(R.id.qihoo_accounts_select_country_list);
    }

    public void addCountry(CountryItem item, final ClickCallback onPick) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Only the previous label is compared, so items must come sorted: A, A, B gives headers A
        // and B, but A, B, A gives a second A.
        if (!item.getLabel().equals(mGroup)) {
            mGroup = item.getLabel();
            View group = inflater.inflate(R.layout.qihoo_accounts_country_group_item_view, mList, false);
            ((TextView) group.findViewById(R.id.qihoo_accounts_country_group_name)).setText(mGroup);
            mList.addView(group);
        }
        // Inflated against mList without attaching, so it gets mList's layout params, then added
        // by hand.
        View row = inflater.inflate(R.layout.qihoo_accounts_country_item_view, mList, false);
        ((TextView) row.findViewById(R.id.qihoo_accounts_country_name)).setText(item.getCountry().getName());
        ((TextView) row.findViewById(R.id.qihoo_accounts_country_code)).setText(item.getCountry().getCode());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPick.onClick();
            }
        });
        mList.addView(row);
    }
}
