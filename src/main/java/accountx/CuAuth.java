package accountx;

import android.app.Activity;

import com.unicom.xiaowo.login.UniAuthHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * China Unicom one-tap auth: gets the carrier's login token for this SIM's number.
 */
public class CuAuth extends PlatformAuth implements UniAuthHelper.ResultListener {
    private CuConfig config;

    @Override
    protected void setup(Object config) {
        this.config = (CuConfig) config;
    }

    @Override
    protected void start(Activity activity) {
        new UniAuthHelper(activity).getLoginToken(config.appKey, this);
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
