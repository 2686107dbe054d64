package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;

import com.qihoo360.accounts.ui.base.p.PwdCaptchaVerifyPresenter;

/**
 * The image captcha the server asked for before a password login.
 */
@BindPresenter(presenter = PwdCaptchaVerifyPresenter.class)
public class PwdCaptchaVerifyViewFragment extends CaptchaVerifyViewFragment {
}
