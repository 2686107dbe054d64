package com.qihoo.browser.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import accountx.AccountResults;

/**
 * Stand-in for the host browser's sign-in activity, which hands MineAuthCallback to the
 * third-party login. It returns a signed-in account to its caller, shows a failure, or opens the
 * account sheet's complete-info page.
 */
public class MineAuthActivity extends Activity {

    public void onAccountCheckResult(AccountResults result) {
        setResult(RESULT_OK, result.toIntent());
        finish();
    }

    public void handleLoginFailed(int errorCode, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void startCompleteUserInfo(Bundle data) {
        startActivity(new Intent().setClassName(this, "com.qihoo360.accounts.ui.a.AddAccountActivity")
                .putExtras(data).putExtra("qihoo_account_first_page", "qihoo_account_complete_user_enter_info"));
    }
}
