/*
 * Sends one rebind request and hands its outcome to an optional RebindCallback. onStart fires
 * synchronously before the request is built. onSuccess or onError then comes from the RPC
 * listener.
 */
package accountx;

import android.content.Context;

import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.auth.QucRpc;
import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

import java.util.HashMap;

public class BindRequester {

    public interface RebindCallback {
        void onSuccess();

        void onError(int actionCode, int errorCode, String errorMsg, RpcResponseInfo info);

        void onStart();
    }


    /**
     * q and t travel in the second map, apart from the three bind fields. Every callback call is
     * skipped when callback is null, but the request still goes out.
     */
    public void rebindAccount(Context context, final String bindApp, final String bindUid, final String bindQid,
                              final String q, final String t, final RebindCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        QucRpc qucRpc = new QucRpc(context, ClientAuthKey.getInstance(), new IQucRpcListener() {
            @Override
            public void onRpcError(int action, int errorCode, String errorMsg, RpcResponseInfo info) {
                if (callback != null) {
                    // The RpcResponseInfo is passed on unchanged, alongside the action, code and
                    // message.
                    callback.onError(action, errorCode, errorMsg, info);
                }
            }

            @Override
            public void onRpcSuccess(RpcResponseInfo respInfo) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        qucRpc.request(ApiMethodConstant.USER_INFO_REBIND, new HashMap<String, String>() {{
            put("bindapp", bindApp);
            put("binduid", bindUid);
            put("bindqid", bindQid);
        }}, new HashMap<String, String>() {{
            put(CoreConstant.PARAM_Q, q);
            put(CoreConstant.PARAM_T, t);
        }});
    }

}
