package accountx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * China Unicom one-tap login: the token from the auth goes to the server as "access_token".
 */
public class CuLoginView extends ThirdLoginBase {

    public CuLoginView(Context context, Bundle mIntentParams, LoginListener callback) {
        super(context, mIntentParams, callback);
    }

    @Override
    protected int getPlatformCode() {
        return 1011;
    }

    @Override
    protected Map<String, String> buildExtraParams(Map<String, String> params) {
        Map<String, String> extraParams = new HashMap<>();
        if (!TextUtils.isEmpty(params.get("token"))) {
            extraParams.put("access_token", params.get("token"));
        }
        return extraParams;
    }
}
