package accountx;

import android.content.Context;
import android.os.Bundle;

/**
 * Third-party auth entry point. DefaultAuthHandler supplies the flag and handleAuth defaults.
 */
public interface AuthHandler2 {
    LoginPageView createAuthRequest(Context context, Bundle param, ThirdLoginCallback callback);
    boolean isAuthEnabled();
    boolean handleAuth(String fromPage, BasePresenter presenter, Bundle paramsBundle);
    boolean isLoginEnabled();
}
