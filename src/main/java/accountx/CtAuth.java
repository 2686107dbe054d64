package accountx;

import android.app.Activity;

import cn.com.chinatelecom.account.api.CtLoginHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * China Telecom one-tap auth: gets the carrier's login token for this SIM's number.
 */
public class CtAuth extends PlatformAuth implements CtLoginHelper.TokenListener {
    private CtConfig config;

    @Override
    protected void setup(Object config) {
        this.config = (CtConfig) config;
    }

    @Override
    protected void start(Activity activity) {
        new CtLoginHelper(activity).requestLogin(config.appId, config.appKey, this);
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
