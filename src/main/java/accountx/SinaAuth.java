/*
 * Drives Weibo SSO for the AppAuth flow. Setup builds an SsoHandler from the SinaConfig, and start
 * launches authorization. onActivityResult forwards the activity result to the handler, and
 * onComplete passes the token and uid to complete with RESULT_OK. Setup must run before start and
 * onActivityResult, because both use ssoHandler.
 */
package accountx;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.SsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Sina Weibo auth: signs in with the Weibo app and passes on its access token and uid.
 */
public class SinaAuth extends AppAuth implements SsoHandler.AuthListener {
    private SsoHandler ssoHandler;

    @Override
    protected void setup(Object config) {
        // The config must be a SinaConfig; any other type throws ClassCastException.
        SinaConfig sina = (SinaConfig) config;
        ssoHandler = new SsoHandler(sina.appId, sina.redirectUrl);
    }

    @Override
    protected void start(Activity activity) {
        ssoHandler.authorize(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ssoHandler.authorizeCallBack(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(String accessToken, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("uid", uid);
        complete(Activity.RESULT_OK, params);
    }
}
