/*
 * A fire-and-forget report: the report is turned into JSON at once and sent with its type through
 * QucRpc under the shared client key. Both result callbacks are left empty.
 */
package com.qihoo360.accounts.api.auth;

import android.content.Context;

import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a client report to the accounts server; the outcome is not waited for.
 */
public class AccountReportUtils {
    public static void report(Context context, String type, AccountReport report) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("report", report.toJson());
        // Because the callbacks are empty, a failed report is dropped with no retry and no signal
        // to the caller.
        new QucRpc(context, ClientAuthKey.getInstance(), new IQucRpcListener() {
            @Override
            public void onRpcError(int errorType, int errorCode, String errorMessage, RpcResponseInfo info) {
            }

            @Override
            public void onRpcSuccess(RpcResponseInfo info) {
            }
        }).request(ApiMethodConstant.CLIENT_REPORT, params, null);
    }
}
