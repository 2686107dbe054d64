/*
 * Describes the login option registered under "weixin": its auth handler builds a WeixinLoginView
 * page, and its getters return fixed color, label and icon ids. When the public context field is
 * set, the button and small icons go through ResourceUtils.getThemedResId; otherwise the plain
 * drawable ids are returned.
 */
package accountx;

import android.content.Context;
import android.os.Bundle;

import com.qihoo360.accounts.ui.R;

public class WeixinProvider implements LoginProvider {

    /**
     * Stays null unless a caller assigns it; only getButtonIcon and getIcon read it.
     */
    public Context context;

    @Override
    public String getPlatformCode() {
        return "weixin";
    }

    @Override
    public AuthHandler getAuthHandler() {
        // Only createAuthRequest is overridden; all other handler behavior comes from
        // DefaultAuthHandler.
        return new DefaultAuthHandler() {
            @Override
            public LoginPageView createAuthRequest(Context context, Bundle extras, LoginListener loginCallback) {
                return new WeixinLoginView(context, extras, loginCallback);
            }
        };
    }

    @Override
    public int getBackgroundColor() {
        return R.color.qihoo_accounts_passive_default;
    }

    @Override
    public int getButtonIcon() {
        if (context != null) {
            return ResourceUtils.getThemedResId(context, R.drawable.but_icon_weixin);
        } else {
            return R.drawable.but_icon_weixin;
        }
    }

    @Override
    public int getQuickLoginLabel() {
        return R.string.qihoo_accounts_quick_login_wechat;
    }

    @Override
    public int getIcon() {
        if (context != null) {
            return ResourceUtils.getThemedResId(context, R.drawable.icon_weixin);
        } else {
            return R.drawable.icon_weixin;
        }
    }

    @Override
    public int getAuthLabel() {
        return R.string.qihoo_accounts_auth_wechat;
    }

    @Override
    public int getLargeIcon() {
        // Unlike getIcon, the large icon skips the themed lookup even when context is set.
        return R.drawable.icon_weixin;
    }
}
