/*
 * Wraps the Tencent SDK. setup builds the client from the QqConfig app id, and start begins a QQ
 * login with the get_user_info scope. The activity result is fed back to the SDK, which calls
 * onComplete with the token and the open id.
 */
package accountx;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ auth: signs in with the QQ app and passes on its access token and open id.
 */
public class QqAuth extends AppAuth implements Tencent.UiListener {
    private Tencent tencent;

    @Override
    protected void setup(Object config) {
        tencent = new Tencent(((QqConfig) config).appId);
    }

    @Override
    protected void start(Activity activity) {
        tencent.login(activity, "get_user_info");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hosting activity has to forward its results here; otherwise the SDK's listener is
        // never called.
        tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(String accessToken, String openId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        // complete hands the params to the waiting login flow once, then clears that flow.
        complete(Activity.RESULT_OK, params);
    }
}
