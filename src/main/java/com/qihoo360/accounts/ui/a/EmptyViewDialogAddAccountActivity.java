/*
 * An activity with no visible page of its own that runs direct authorization login, binding and
 * mobile-binding pages, and forwards any jump to a separate page activity chosen by
 * ActivityRouter. It closes when a launched page returns, when another request comes back with a
 * result other than OK, or, for the weixin login type, on a later resume when the stored
 * weixin_is_open flag is not true.
 */
package com.qihoo360.accounts.ui.a;

import accountx.ActivityRouter;
import accountx.JumpManager;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.ui.v.AuthBindViewFragment;
import com.qihoo360.accounts.ui.v.DirectAuthLoginViewFragment;
import com.qihoo360.accounts.ui.v.FlowBindMobileEmptyViewFragment;

/**
 * 无界面的账号添加
 */
public class EmptyViewDialogAddAccountActivity extends BaseAddAccountActivity implements JumpManager {

    @Override
    public JumpManager createJumpManager() {
        // Returning this routes all jumps through this activity's jump methods.
        return this;
    }

    @Override
    public void initAllPages() {
        addPage("qihoo_account_direct_oauth_login", DirectAuthLoginViewFragment.class);
        addPage("qihoo_account_flow_bind_mobile_empty", FlowBindMobileEmptyViewFragment.class);
        addPage("qihoo_account_auth_bind", AuthBindViewFragment.class);
    }

    private String mType;

    @Override
    public void initBundle(Bundle bundle) {
        // mType defaults to an empty value when the key is missing, so the weixin check in
        // onResume does not match.
        mType = bundle.getString("qihoo_accounts_auth_login_type", "");
    }

    private final int REQUEST_LOGIN = 100;

    @Override
    public void jump(String pageTag, Bundle args, int requestCode) {
        // Delegates to the three-argument overload with removeTop set to false; the launch then
        // always uses REQUEST_LOGIN.
        jump(pageTag, args, false);
    }

    @Override
    public void jump(String pageTag, Bundle args, boolean removeTop) {
        final boolean isFullPage = args != null && args.getBoolean("qihoo_account_is_full_page");
        Class<?> cls = ActivityRouter.resolveEmptyViewPageActivity(isFullPage);
        Intent intent = new Intent(this, cls);
        if (args != null)
            intent.putExtras(args);
        try {
            // As in the dialog variant, the caller's extras override args on shared keys, and a
            // failed copy is ignored.
            intent.putExtras(getIntent().getExtras());
        } catch (Exception e) {
        }
        intent.putExtra("qihoo_account_first_page", pageTag);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume resets weixin_is_open to false. On a later resume, a value that is
        // still false means the flag was not set to true in the meantime, and a weixin-type flow
        // then closes.
        if (firstResume) {
            firstResume = false;
            getSharedPreferences("WEIXIN_STATE", MODE_PRIVATE).edit().putBoolean("weixin_is_open", false).commit();
        } else {
            if ("weixin".equals(mType)) {
                boolean open = getSharedPreferences("WEIXIN_STATE", MODE_PRIVATE).getBoolean("weixin_is_open", false);
                if (!open) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for REQUEST_LOGIN, including a cancel, is forwarded and closes this activity.
        if (requestCode == REQUEST_LOGIN) {
            setResult(resultCode, data);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
        // For any request code, a result other than RESULT_OK is also forwarded and closes this
        // activity.
        if (resultCode != RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }
}
