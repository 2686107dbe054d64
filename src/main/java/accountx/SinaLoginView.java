package accountx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sina Weibo login: the access token from the auth goes to the server.
 */
public class SinaLoginView extends ThirdLoginBase {

    public SinaLoginView(Context context, Bundle mIntentParams, LoginListener callback) {
        super(context, mIntentParams, callback);
    }

    @Override
    protected int getPlatformCode() {
        return 1002;
    }

    @Override
    protected Map<String, String> buildExtraParams(Map<String, String> params) {
        Map<String, String> extraParams = new HashMap<>();
        if (!TextUtils.isEmpty(params.get("access_token"))) {
            extraParams.put("access_token", params.get("access_token"));
        }
        return extraParams;
    }
}
