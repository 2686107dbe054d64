package accountx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A login whose auth result carries a token under the given key: it goes to the server as
 * "access_token", and is left out when empty.
 */
abstract class AccessTokenLoginView extends ThirdLoginBase {
    private final String tokenKey;

    AccessTokenLoginView(Context context, Bundle intentParams, LoginListener callback, String tokenKey) {
        super(context, intentParams, callback);
        this.tokenKey = tokenKey;
    }

    @Override
    protected Map<String, String> buildExtraParams(Map<String, String> params) {
        Map<String, String> extraParams = new HashMap<>();
        if (!TextUtils.isEmpty(params.get(tokenKey))) {
            extraParams.put("access_token", params.get(tokenKey));
        }
        return extraParams;
    }
}
