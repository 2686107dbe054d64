/*
 * Login option under "EMS" that builds no auth page, since createAuthRequest returns null and
 * isAuthEnabled is false. handleAuth asks the PageSwitcher to open the EMS login view instead. The
 * button icon, small icon and large icon all return the same drawable, and the auth label is the
 * phone one.
 */
package accountx;

import android.content.Context;
import android.os.Bundle;

import com.qihoo360.accounts.ui.R;

public class EmsProvider implements LoginProvider {

    @Override
    public String getPlatformCode() {
        return "EMS";
    }

    @Override
    public AuthHandler getAuthHandler() {
        return new AuthHandler() {
            @Override
            public LoginPageView createAuthRequest(Context context, Bundle extras, LoginListener loginCallback) {
                // No page is built for this option; callers receive null.
                return null;
            }

            @Override
            public boolean isAuthEnabled() {
                return false;
            }

            @Override
            public boolean handleAuth(String platformCode, PageSwitcher presenter, Bundle extras) {
                boolean removeTopActivity = false;
                if (extras != null) {
                    // Null extras leave the flag false; otherwise a missing full-page key counts
                    // as false, so the top page is removed.
                    removeTopActivity = !extras.getBoolean("qihoo_account_is_full_page", false);
                }
                presenter.jumpWithFlag("qihoo_account_ems_login_view", extras, removeTopActivity);
                // The jump is the only effect; the result is always false.
                return false;
            }

            @Override
            public boolean isLoginEnabled() {
                return true;
            }
        };
    }

    @Override
    public int getBackgroundColor() {
        return R.color.qihoo_accounts_passive_default;
    }

    @Override
    public int getButtonIcon() {
        return R.drawable.but_icon_ems;
    }

    @Override
    public int getQuickLoginLabel() {
        return R.string.qihoo_accounts_quick_login_ems;
    }

    @Override
    public int getIcon() {
        return R.drawable.but_icon_ems;
    }

    @Override
    public int getAuthLabel() {
        // Shares the phone auth label with SmsProvider.
        return R.string.qihoo_accounts_auth_phone;
    }

    @Override
    public int getLargeIcon() {
        return R.drawable.but_icon_ems;
    }
}
