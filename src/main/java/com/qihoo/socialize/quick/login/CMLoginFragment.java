/*
 * A one-tap login page built entirely from the parent fragment and the three bound presenters. It
 * changes only the provider, the layout name, the tip and license strings and the terms address.
 */
package com.qihoo.socialize.quick.login;

import accountx.CmLoginProvider;
import accountx.PresenterBinding;

import com.qihoo.socialize.quick.cu.CULoginFragment;
import com.qihoo.socialize.quick.cu.CULoginPresenter;
import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.AuthLoginByAutoCompleteInfoPresenter;
import com.qihoo360.accounts.ui.base.p.LoginWayPresenter;

/**
 * China Mobile one-tap login: the Unicom page with China Mobile's platform, tips and terms.
 */
@PresenterBinding(presenters = {CULoginPresenter.class, AuthLoginByAutoCompleteInfoPresenter.class, LoginWayPresenter.class})
public class CMLoginFragment extends CULoginFragment {
    // The parent takes these in a fixed order: provider, layout name, tips text, license text,
    // terms page address.
    public CMLoginFragment() {
        super(new CmLoginProvider(), "qihoo_account_umc_cm_login_view", R.string.qihoo_accounts_umc_login_cm_tips,
                R.string.qihoo_accounts_umc_cm_login_license, "https://wap.cmpassport.com/resources/html/contract.html");
    }
}
