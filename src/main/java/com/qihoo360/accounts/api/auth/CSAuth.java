/*
 * Sends the list of client apps to the server's client.csAuth method and turns the "apps" array in
 * the reply into CsAuthResult objects for the listener. A failed call goes to onAuthFailed with
 * the QucRpc error. A successful call reaches onAuthSuccess even when there are no results.
 */
package com.qihoo360.accounts.api.auth;

import android.content.Context;

import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.CsAuthResult;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the accounts server which permissions it grants to client apps of the SSO service.
 */
public class CSAuth {

    public interface IAuthListener {
        void onAuthSuccess(List<CsAuthResult> results);

        void onAuthFailed(int errorCode, int errorType, String errorMsg);
    }

    private final Context context;
    private final ClientAuthKey authKey;
    private final IAuthListener listener;

    public CSAuth(Context context, ClientAuthKey authKey, IAuthListener listener) {
        this.context = context;
        this.authKey = authKey;
        this.listener = listener;
    }

    /** servers: the apps as CsAuthServer.toJson gives them. */
    public void authServer(String servers) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("servers", servers);
        new QucRpc(context, authKey, new IQucRpcListener() {
            @Override
            public void onRpcError(int errorType, int errorCode, String errorMessage, RpcResponseInfo info) {
                listener.onAuthFailed(errorType, errorCode, errorMessage);
            }

            @Override
            public void onRpcSuccess(RpcResponseInfo info) {
                List<CsAuthResult> results = new ArrayList<CsAuthResult>();
                // A reply without data, or without an "apps" array, yields an empty list, not a
                // failure.
                JSONArray apps = info.data == null ? null : info.data.optJSONArray("apps");
                // The loop condition checks apps for null on each pass, so no separate guard is
                // needed.
                for (int i = 0; apps != null && i < apps.length(); i++) {
                    JSONObject app = apps.optJSONObject(i);
                    CsAuthResult result = new CsAuthResult();
                    // A missing id or flags reads as 0.
                    result.id = app.optInt("id");
                    result.flags = app.optInt("flags");
                    // The null fallback keeps an absent values or body as null, rather than the
                    // empty string optString gives by default.
                    result.values = app.optString("values", null);
                    result.body = app.optString("body", null);
                    results.add(result);
                }
                listener.onAuthSuccess(results);
            }
        }).request(ApiMethodConstant.CS_AUTH, params, null);
    }
}
