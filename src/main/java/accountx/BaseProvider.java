/*
 * Fallback LoginProvider with an empty platform code and a null auth handler. The carrier
 * providers extend it, replace only those two methods, and inherit its shared color, label and
 * icon ids.
 */
package accountx;

import com.qihoo360.accounts.ui.R;

public class BaseProvider implements LoginProvider {

    @Override
    public String getPlatformCode() {
        return "";
    }

    @Override
    public AuthHandler getAuthHandler() {
        // Callers must handle null here, since this base supplies no handler.
        return null;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.qihoo_accounts_dialog_account_color;
    }

    @Override
    public int getButtonIcon() {
        return R.drawable.but_icon_umc;
    }

    @Override
    public int getQuickLoginLabel() {
        return R.string.qihoo_accounts_umc_login;
    }

    @Override
    public int getIcon() {
        return R.drawable.but_icon_umc;
    }

    @Override
    public int getAuthLabel() {
        return R.string.qihoo_accounts_umc_login;
    }

    @Override
    public int getLargeIcon() {
        return R.drawable.but_icon_umc;
    }
}
