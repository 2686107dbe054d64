/*
 * Captcha page: a title, a captcha field whose taps and a submit button call back to the
 * presenter, an image shown from bytes the presenter hands over, and a switch to the code page
 * once the code is sent.
 */
package com.qihoo360.accounts.ui.v;

import accountx.BindPresenter;
import accountx.CaptchaField;
import accountx.CaptchaVerifyView;
import accountx.ClickCallback;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.BaseLoginPresenter;
import com.qihoo360.accounts.ui.base.p.CaptchaVerifyPresenter;

/**
 * The image captcha the server asked for before it sends a login code.
 */
@BindPresenter(presenter = CaptchaVerifyPresenter.class)
public class CaptchaVerifyViewFragment extends BaseViewFragment implements CaptchaVerifyView {
    private CaptchaField mCaptchaField;

    @Override
    protected int getLayoutId() {
        return R.layout.view_fragment_captcha_verify;
    }

    @Override
    protected void initViews(Bundle args) {
        setTitle(R.string.qihoo_accounts_image_captcha_hint);
        mCaptchaField = new CaptchaField(this, mRootView);
    }

    public String getCaptcha() {
        return mCaptchaField.getInputString();
    }

    public void setCaptchaClickListener(ClickCallback listener) {
        mCaptchaField.setClickListener(listener);
    }

    public void setSubmitListener(ClickCallback listener) {
        onClick(R.id.qihoo_accounts_login_btn, listener);
    }

    /** The code is sent: this page gives way to the one that takes it. */
    @Override
    public void showVerifyView(Bundle bundle) {
        // replaceWith jumps with the replace flag set, so back from the code page skips this
        // captcha; the page tag comes from BaseLoginPresenter.codePage for this bundle.
        replaceWith(BaseLoginPresenter.codePage(bundle), bundle);
    }

    @Override
    public void showCaptchaView(Bundle bundle) {
        // The image bytes travel in the bundle under "captcha" and are decoded whole, from offset
        // 0 to their length.
        byte[] image = bundle.getByteArray("captcha");
        mCaptchaField.showCaptcha(BitmapFactory.decodeByteArray(image, 0, image.length));
    }
}
