package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.base.p.OverseasLoginPresenter;

/**
 * Phone and password login for a number outside the default country.
 */
@BindPresenter(presenter = OverseasLoginPresenter.class)
public class OverseasLoginViewFragment extends PhonePasswordLoginViewFragment {
}
