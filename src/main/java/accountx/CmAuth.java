package accountx;

import android.app.Activity;

import com.cmic.sso.sdk.auth.AuthnHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * China Mobile one-tap auth: gets the carrier's login token for this SIM's number.
 */
public class CmAuth extends PlatformAuth implements AuthnHelper.TokenListener {
    private CmConfig config;

    @Override
    protected void setup(Object config) {
        this.config = (CmConfig) config;
    }

    @Override
    protected void start(Activity activity) {
        new AuthnHelper(activity).loginAuth(config.appId, config.appKey, this);
    }

    @Override
    public void onSuccess(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        complete(0, params);
    }

    @Override
    public void onError(int code, String message) {
        fail(0, code, message);
    }
}
