/*
 * Login option under "qq" whose auth handler builds a QqLoginView page and otherwise inherits
 * DefaultAuthHandler. The getters return fixed color, label and icon ids, with no themed lookup.
 */
package accountx;

import android.content.Context;
import android.os.Bundle;

import com.qihoo360.accounts.ui.R;

public class QqProvider implements LoginProvider {

    @Override
    public String getPlatformCode() {
        return "qq";
    }

    @Override
    public AuthHandler getAuthHandler() {
        return new DefaultAuthHandler() {
            @Override
            public LoginPageView createAuthRequest(Context context, Bundle extras, LoginListener loginCallback) {
                return new QqLoginView(context, extras, loginCallback);
            }
        };
    }

    @Override
    public int getBackgroundColor() {
        return R.color.qihoo_accounts_passive_default;
    }

    @Override
    public int getButtonIcon() {
        // The button uses a different drawable from getIcon and getLargeIcon, which share one.
        return R.drawable.but_icon_qq;
    }

    @Override
    public int getQuickLoginLabel() {
        return R.string.qihoo_accounts_quick_login_qq;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_qq;
    }

    @Override
    public int getAuthLabel() {
        return R.string.qihoo_accounts_auth_qq;
    }

    @Override
    public int getLargeIcon() {
        return R.drawable.icon_qq;
    }
}
