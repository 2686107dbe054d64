/*
 * For one auth platform, creates its login view and says whether auth and login are enabled and
 * whether it handles a given auth action itself.
 */
package accountx;

import android.content.Context;
import android.os.Bundle;

public interface AuthHandler {
    LoginPageView createAuthRequest(Context context, Bundle param, LoginListener callback);
    boolean isAuthEnabled();
    boolean handleAuth(String platformCode, PageSwitcher presenter, Bundle extras);
    boolean isLoginEnabled();
}
