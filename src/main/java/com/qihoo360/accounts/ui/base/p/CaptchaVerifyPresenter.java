package com.qihoo360.accounts.ui.base.p;

import accountx.CaptchaValidator;
import accountx.ClickCallback;
import accountx.ResourceUtils;
import accountx.ToastManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.base.R;
import com.qihoo360.accounts.ui.v.CaptchaVerifyViewFragment;

import java.util.HashMap;

/**
 * The image captcha the server asked for (a new one on a click on it), then the login code sent
 * again with it and on to the page that takes the code, or back to the page that asked for it.
 */
public class CaptchaVerifyPresenter extends BaseLoginPresenter<CaptchaVerifyViewFragment> {
    /** the shown captcha's session */
    protected String sc;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        view.setCaptchaClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                loadCaptcha();
            }
        });
        view.setSubmitListener(new ClickCallback() {
            @Override
            public void onClick() {
                String captcha = view.getCaptcha();
                if (sc != null && CaptchaValidator.checkImageCaptcha(context, captcha)) {
                    submit(captcha);
                }
            }
        });
        loadCaptcha();
    }

    protected void submit(String captcha) {
        sendCode(args, sc, captcha);
    }

    protected void loadCaptcha() {
        call(7, ApiMethodConstant.CAPTCHA, new HashMap<String, String>(), new Reply() {
            @Override
            protected void onSuccess(RpcResponseInfo info) {
                sc = info.data.optString("sc");
                Bundle bundle = new Bundle();
                bundle.putByteArray("captcha", Base64.decode(info.data.optString("image"), Base64.DEFAULT));
                view.showCaptchaView(bundle);
            }
        });
    }

    /** A wrong captcha: its toast and a new one. */
    protected void onWrongCaptcha() {
        ToastManager.getInstance().show(context, ResourceUtils.getString(context, R.string.qihoo_accounts_image_captcha_error));
        loadCaptcha();
    }

    @Override
    protected void onCodeSent(Bundle codeArgs) {
        if (codeArgs.getBoolean(KEY_CAPTCHA_FOR_RESULT)) {
            activity.closePage(Activity.RESULT_OK, new Intent().putExtras(codeArgs));
        } else {
            view.showVerifyView(codeArgs);
        }
    }

    @Override
    protected void onNeedCaptcha(Bundle codeArgs, int errno) {
        onWrongCaptcha();
    }
}
