package accountx;

import android.app.Activity;

import com.unicom.xiaowo.login.UniAuthHelper;

/**
 * China Unicom one-tap auth: gets the carrier's login token for this SIM's number.
 */
public class CuAuth extends CarrierAuth implements UniAuthHelper.ResultListener {
    private CuConfig config;

    @Override
    protected void setup(Object config) {
        this.config = (CuConfig) config;
    }

    @Override
    protected void start(Activity activity) {
        new UniAuthHelper(activity).getLoginToken(config.appKey, this);
    }
}
