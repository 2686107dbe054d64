package com.qihoo360.accounts.ui.v;

import accountx.ClickCallback;
import accountx.ProtocolCheckView;
import accountx.ToastManager;

import android.widget.CheckBox;

import com.qihoo360.accounts.ui.R;

/**
 * A register form's first step: what it registers, under the agreement check, and the button that
 * goes on.
 */
public abstract class RegisterPage extends BaseViewFragment implements ProtocolCheckView {

    @Override
    public boolean isProtocolChecked() {
        return ((CheckBox) mRootView.findViewById(R.id.protocol_checkbox)).isChecked();
    }

    @Override
    public void onContinueButtonClick(ClickCallback action) {
        onClick(R.id.register_btn, action);
    }

    @Override
    public void showPrompt(String text) {
        ToastManager.getInstance().show(mActivity, text);
    }
}
