/*
 * Carrier login option with the code "ct_login". Its handler builds a CtLoginView for auth
 * requests, and handleAuth switches pages through the PageSwitcher rather than completing login
 * itself. Icons, labels and color are inherited from BaseProvider.
 */
package accountx;

import android.content.Context;
import android.os.Bundle;

public class CtLoginProvider extends BaseProvider {

    @Override
    public String getPlatformCode() {
        return "ct_login";
    }

    @Override
    public AuthHandler getAuthHandler() {
        return new AuthHandler() {

            @Override
            public LoginPageView createAuthRequest(Context context, Bundle extras, LoginListener loginCallback) {
                return new CtLoginView(context, extras, loginCallback);
            }

            @Override
            public boolean isAuthEnabled() {
                return true;
            }

            @Override
            public boolean handleAuth(String platformCode, PageSwitcher presenter, Bundle extras) {
                boolean removeTopActivity = false;
                if (extras != null) {
                    // True unless the full-page flag is set; e.g. extras without the key give
                    // true, while null extras leave false.
                    removeTopActivity = !extras.getBoolean("qihoo_account_is_full_page", false);
                }
                presenter.jumpWithFlag("qihoo_account_umc_ct_login_view", extras, removeTopActivity);
                // The result is false in every case.
                return false;
            }

            @Override
            public boolean isLoginEnabled() {
                return true;
            }
        };
    }

}
