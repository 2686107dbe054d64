/*
 * Weixin variant of ThirdLoginBase, providing a fixed platform code for error reports and extra
 * login fields taken from the SDK result.
 */
package accountx;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.accounts.api.CoreConstant;

import java.util.HashMap;
import java.util.Map;

public class WeixinLoginView extends ThirdLoginBase {

    public WeixinLoginView(Context context, Bundle intentParams, LoginListener callback) {
        super(context, intentParams, callback);
    }

    @Override
    protected int getPlatformCode() {
        return 1004;
    }

    @Override
    protected Map<String, String> buildExtraParams(Map<String, String> params) {
        Map<String, String> extraParams = new HashMap<>();
        // code is copied under the same key only when it is non-empty; loginType is added in every
        // case.
        if (!TextUtils.isEmpty(params.get("code"))) {
            extraParams.put("code", params.get("code"));
        }
        extraParams.put("loginType", CoreConstant.LoginType.LOGIN_TYPE_THIRDAPP_WEIXIN);
        return extraParams;
    }
}
