package accountx;

import android.content.Context;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.qihoo360.accounts.api.auth.QucRpc;
import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.unicom.xiaowo.login.UniAuthHelper;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.HashSet;

import cn.com.chinatelecom.account.api.CtLoginHelper;

/**
 * The cloud side of one-tap login: which carrier platforms the accounts server turns on, and the
 * carrier SDKs' prefetch of this SIM's masked number.
 */
public class SimCloudClient {
    static final String SIM_LOGIN_CONFIG = "oauth.simLoginConfig";

    /**
     * onCloudShow gets the platforms that are on; onCloudHide means the server turns them all off.
     */
    public static void requestCloudCheck(Context context, final ConnectionListener listener) {
        new QucRpc(context, ClientAuthKey.getInstance(), new IQucRpcListener() {
            @Override
            public void onRpcSuccess(RpcResponseInfo info) {
                JSONArray list = info.data.optJSONArray("platforms");
                if (list == null || list.length() == 0) {
                    listener.onCloudHide();
                    return;
                }
                HashSet<String> platforms = new HashSet<>();
                for (int i = 0; i < list.length(); i++) {
                    platforms.add(list.optString(i));
                }
                listener.onCloudShow(platforms);
            }

            @Override
            public void onRpcError(int type, int code, String msg, RpcResponseInfo info) {
                listener.onError(type, code, msg);
            }
        }).request(SIM_LOGIN_CONFIG, new HashMap<String, String>(), null);
    }

    /**
     * Asks the channel's carrier SDK for the masked number, with the channel's app id and key.
     */
    public static void requestPrefetch(Context context, ChannelInfo channel, ResultCallback callback) {
        switch (channel.key) {
            case "cm_login":
                new AuthnHelper(context).getPhoneInfo(channel.appId, channel.appKey, new Prefetch(channel, callback));
                break;
            case "ct_login":
                new CtLoginHelper(context).requestPreLogin(channel.appId, channel.appKey, new Prefetch(channel, callback));
                break;
            case "cu_login":
                new UniAuthHelper(context).getLoginPhone(channel.appKey, new Prefetch(channel, callback));
                break;
            default:
                callback.onResult(false, channel.key, null, channel.key + " has no carrier SDK");
                break;
        }
    }

    /** Hands a carrier SDK's masked number, or its error, on to the prefetch callback. */
    private static class Prefetch implements AuthnHelper.TokenListener, CtLoginHelper.TokenListener,
            UniAuthHelper.ResultListener {
        private final ChannelInfo channel;
        private final ResultCallback callback;

        Prefetch(ChannelInfo channel, ResultCallback callback) {
            this.channel = channel;
            this.callback = callback;
        }

        @Override
        public void onSuccess(String number) {
            callback.onResult(true, channel.key, number, "ok");
        }

        @Override
        public void onError(int code, String message) {
            callback.onResult(false, channel.key, null, code + " " + message);
        }
    }
}
