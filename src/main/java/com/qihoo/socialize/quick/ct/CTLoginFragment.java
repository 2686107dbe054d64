/*
 * A one-tap login page that reuses the parent fragment and the three presenters bound above it. It
 * supplies only its own login provider, layout name, tip and license strings and terms address.
 */
package com.qihoo.socialize.quick.ct;

import accountx.CtLoginProvider;
import accountx.PresenterBinding;

import com.qihoo.socialize.quick.cu.CULoginFragment;
import com.qihoo.socialize.quick.cu.CULoginPresenter;
import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.AuthLoginByAutoCompleteInfoPresenter;
import com.qihoo360.accounts.ui.base.p.LoginWayPresenter;

/**
 * China Telecom one-tap login: the Unicom page with China Telecom's platform, tips and terms.
 */
@PresenterBinding(presenters = {CULoginPresenter.class, AuthLoginByAutoCompleteInfoPresenter.class, LoginWayPresenter.class})
public class CTLoginFragment extends CULoginFragment {
    // Arguments go in this order: login provider, layout name, tips text, license text and terms
    // page address.
    public CTLoginFragment() {
        super(new CtLoginProvider(), "qihoo_account_umc_ct_login_view", R.string.qihoo_accounts_umc_login_ct_tips,
                R.string.qihoo_accounts_umc_ct_login_license, "https://e.189.cn/sdk/agreement/detail.do");
    }
}
