/*
 * Points InputField at the password input and its layout by their ids, and makes the delete button
 * clear that input.
 */
package accountx;

import android.view.View;

import com.qihoo360.accounts.ui.R;

/**
 * Password input with its clear button.
 */
public class PasswordField extends InputField {

    public PasswordField(ViewHost host, View rootView) {
        super(host, rootView);
    }

    @Override
    protected void setupViews() {
        // The parent's setup runs first, and only then is the delete view tied to input.
        super.setupViews();
        ViewUtils.setupClearButton(host.getAppViewActivity(), input, rootView.findViewById(R.id.qihoo_accounts_password_del));
    }

    @Override
    protected int getInputId() {
        return R.id.qihoo_accounts_password;
    }

    @Override
    protected int getInputLayoutId() {
        return R.id.qihoo_accounts_layout_password;
    }
}
