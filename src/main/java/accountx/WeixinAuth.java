package accountx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXApi;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat auth: asks the WeChat app for a code and passes it on as "code". A missing WeChat app is
 * error 35003.
 */
public class WeixinAuth extends AppAuth implements WXApi.AuthListener {
    private String appId;
    private WXApi api;
    private Context context;

    @Override
    protected void setup(Object config) {
        appId = ((WeixinConfig) config).appId;
    }

    @Override
    protected void start(Activity activity) {
        context = activity.getApplicationContext();
        api = new WXApi(activity, appId);
        if (!api.isWXAppInstalled()) {
            fail(0, 35003, "WeChat is not installed");
            return;
        }
        api.sendAuth(activity, "snsapi_userinfo");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (api != null && api.handleResult(requestCode, resultCode, data, this)) {
            // WeChat has answered: the no-UI add-account activity reads this when it resumes
            context.getSharedPreferences("WEIXIN_STATE", Context.MODE_PRIVATE).edit()
                    .putBoolean("weixin_is_open", true).commit();
        }
    }

    @Override
    public void onComplete(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        complete(Activity.RESULT_OK, params);
    }
}
