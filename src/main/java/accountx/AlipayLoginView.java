/*
 * Supplies the two per-platform pieces ThirdLoginBase needs. One is the code it reports as the
 * error type for non-SDK auth failures. The other is the extra request fields built from the SDK
 * result map.
 */
package accountx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.accounts.api.CoreConstant;

import java.util.HashMap;
import java.util.Map;

public class AlipayLoginView extends ThirdLoginBase {

    public AlipayLoginView(Context context, Bundle intentParams, LoginListener callback) {
        super(context, intentParams, callback);
    }

    @Override
    protected int getPlatformCode() {
        return 1007;
    }

    @Override
    protected Map<String, String> buildExtraParams(Map<String, String> params) {
        Map<String, String> extraParams = new HashMap<>();
        // The result's auth_code is sent under the key code, and only when it is non-empty;
        // loginType is added in every case.
        if (!TextUtils.isEmpty(params.get("auth_code"))) {
            extraParams.put("code", params.get("auth_code"));
        }
        extraParams.put("loginType", CoreConstant.LoginType.LOGIN_TYPE_THIRDAPP_ALIPAY);
        return extraParams;
    }
}
