/*
 * Wraps a single accounts-server call. request builds an ApiRequestSpec from the default client
 * config, the key and the caller's method, params and cookies, then runs it as a
 * StringRequestTask. Every outcome is mapped onto the IQucRpcListener: transport failures,
 * unreadable replies and a nonzero errno become onRpcError with types 10001, 10002 and 10000. Only
 * errno 0 reaches onRpcSuccess.
 */
package com.qihoo360.accounts.api.auth;

import android.content.Context;

import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

import java.util.ArrayList;
import java.util.Map;

import accountx.ApiRequestSpec;
import accountx.ClientConfig;
import accountx.RequestException;
import accountx.StringRequestTask;

/**
 * Calls one method of the accounts server off the main thread and reports the parsed reply on it.
 */
public class QucRpc {

    /**
     * Turns the reply text into a response, or null when it can't be read.
     */
    public interface RpcParserListener {
        RpcResponseInfo parser(String responseCore);
    }

    private final Context context;
    private final ClientAuthKey authKey;
    private final IQucRpcListener listener;

    public QucRpc(Context context, ClientAuthKey authKey, IQucRpcListener listener) {
        this.context = context;
        this.authKey = authKey;
        this.listener = listener;
    }

    public void request(String method, Map<String, String> params, Map<String, String> cookies) {
        request(method, params, cookies, null, null);
    }

    /**
     * headers names the reply headers to keep; parser null reads a plain RpcResponseInfo.
     */
    public void request(String method, Map<String, String> params, Map<String, String> cookies,
                        ArrayList<String> headers, final RpcParserListener parser) {
        ApiRequestSpec spec = new ApiRequestSpec(ClientConfig.getDefault(), authKey, method, params, cookies);
        new StringRequestTask(context, spec, headers) {
            @Override
            public void onError(Exception error) {
                // A RequestException keeps its own code; any other exception is reported with code
                // 20107.
                int code = error instanceof RequestException ? ((RequestException) error).getErrorCode() : 20107;
                listener.onRpcError(10001, code, error.getMessage(), null);
            }

            @Override
            protected void onText(String txt) {
                RpcResponseInfo info = parser != null ? parser.parser(txt) : new RpcResponseInfo();
                // A custom parser signals failure by returning null. The default path fails when
                // from rejects the text, for example "{}", which has no errno.
                if (info == null || (parser == null && !info.from(txt))) {
                    listener.onRpcError(10002, 20001, "bad reply", null);
                    return;
                }
                // Cookies are attached before any callback, so both the error and the success
                // listeners can read the Q and T the server set.
                info.setCookies(getResponseCookies());
                if (info.errno != 0) {
                    listener.onRpcError(10000, info.errno, info.errmsg, info);
                } else {
                    listener.onRpcSuccess(info);
                }
            }
        }.execute();
    }
}
