package accountx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Third-party login: platform registration, login, logout and the activity results that platform
 * apps send back.
 */
public interface AuthApi {
    void oauthLogin(Activity activity, String platform, Bundle param, LoginCallback callback);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void logout(Context context, String platform);

    void setLoginPlatform(String platform);

    void initAuthKey(String pubkey, String privkey);

    boolean registerPlatform(Context context, String platform, String appId, String appKey, boolean isTestEnv);
}
