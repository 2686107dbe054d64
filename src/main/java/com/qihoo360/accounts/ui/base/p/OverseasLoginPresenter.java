package com.qihoo360.accounts.ui.base.p;

import accountx.CountryStore;

import android.os.Bundle;

import com.qihoo360.accounts.ui.base.R;

/**
 * Phone and password login for a number outside the default country: while that country is the
 * one picked, the country list opens first, once the page shows.
 */
public class OverseasLoginPresenter extends PhonePasswordLoginPresenter {
    private boolean countryAsked;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setTitleResId(R.string.qihoo_accounts_overseas_login_title);
    }

    @Override
    public void onResume() {
        if (!countryAsked && country.getCode().equals(CountryStore.getDefaultCountry(context).getCode())) {
            countryAsked = true;
            jumpForResult("qihoo_account_select_country", null, CountrySelectPresenter.REQUEST_CODE);
        }
    }
}
