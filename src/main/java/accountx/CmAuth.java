package accountx;

import android.app.Activity;

import com.cmic.sso.sdk.auth.AuthnHelper;

/**
 * China Mobile one-tap auth: gets the carrier's login token for this SIM's number.
 */
public class CmAuth extends CarrierAuth implements AuthnHelper.TokenListener {
    private CmConfig config;

    @Override
    protected void setup(Object config) {
        this.config = (CmConfig) config;
    }

    @Override
    protected void start(Activity activity) {
        new AuthnHelper(activity).loginAuth(config.appId, config.appKey, this);
    }
}
