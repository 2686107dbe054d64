package accountx;

import android.app.Activity;

import cn.com.chinatelecom.account.api.CtLoginHelper;

/**
 * China Telecom one-tap auth: gets the carrier's login token for this SIM's number.
 */
public class CtAuth extends CarrierAuth implements CtLoginHelper.TokenListener {
    private CtConfig config;

    @Override
    protected void setup(Object config) {
        this.config = (CtConfig) config;
    }

    @Override
    protected void start(Activity activity) {
        new CtLoginHelper(activity).requestLogin(config.appId, config.appKey, this);
    }
}
