/*
 * Runs Alipay sign-in through AuthTask and reports the returned auth code to PlatformAuth as
 * "auth_code".
 */
package accountx;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.AuthTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay auth: asks the Alipay app for an auth code and passes it on as "auth_code".
 */
public class AlipayAuth extends AppAuth implements AuthTask.AuthListener {
    private AuthTask authTask;

    @Override
    protected void setup(Object config) {
        // config must be an AlipayConfig, and setup has to run before start and onActivityResult,
        // which use the task built here.
        authTask = new AuthTask(((AlipayConfig) config).appId);
    }

    @Override
    protected void start(Activity activity) {
        authTask.auth(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes this object as the listener, so the outcome arrives in onComplete or in the
        // inherited onError and onCancel.
        authTask.handleResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(String authCode) {
        Map<String, String> params = new HashMap<>();
        params.put("auth_code", authCode);
        complete(Activity.RESULT_OK, params);
    }
}
