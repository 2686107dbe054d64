/*
 * Refreshes a signed-in account. The Q and T go out as cookies on user.refresh, and the data in
 * the reply, plus the Q and T cookies it returns, become a UserTokenInfo. Outcomes split three
 * ways: onInvalidQT when the tokens are missing or rejected, onRefreshError for any other failure,
 * and onRefreshSuccess otherwise.
 */
package com.qihoo360.accounts.api.auth;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.i.IRefreshListener;
import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the account's current token info with its Q and T.
 */
public class RefreshUser {
    /**
     * The server's errno for Q and T it no longer accepts.
     */
    public static final int ERRNO_INVALID_QT = 5010;

    private final Context context;
    private final ClientAuthKey authKey;
    private final IRefreshListener listener;

    public RefreshUser(Context context, ClientAuthKey authKey, IRefreshListener listener) {
        this.context = context;
        this.authKey = authKey;
        this.listener = listener;
    }

    public void refresh(final String u, String q, String t) {
        // With either token empty nothing is sent, and the one-argument onInvalidQT receives u
        // instead of error codes.
        if (TextUtils.isEmpty(q) || TextUtils.isEmpty(t)) {
            listener.onInvalidQT(u);
            return;
        }
        Map<String, String> cookies = new HashMap<>();
        cookies.put(CoreConstant.PARAM_Q, q);
        cookies.put(CoreConstant.PARAM_T, t);
        new QucRpc(context, authKey, new IQucRpcListener() {
            @Override
            public void onRpcError(int errorType, int errorCode, String errorMessage, RpcResponseInfo info) {
                // Only a server reply with errno 5010 counts as rejected tokens. A transport error
                // or an unreadable reply goes to onRefreshError, even when it carries code 5010.
                if (errorType == 10000 && errorCode == ERRNO_INVALID_QT) {
                    listener.onInvalidQT(errorType, errorCode, errorMessage);
                } else {
                    listener.onRefreshError(errorType, errorCode, errorMessage);
                }
            }

            @Override
            public void onRpcSuccess(RpcResponseInfo info) {
                // errno 0 without a data object is treated like an unreadable reply, with the same
                // 10002 and 20001 that QucRpc uses.
                if (info.data == null) {
                    listener.onRefreshError(10002, 20001, "bad reply");
                    return;
                }
                UserTokenInfo token = new UserTokenInfo();
                token.from(info.data, info.getCookies().get(CoreConstant.PARAM_Q), info.getCookies().get(CoreConstant.PARAM_T));
                // This is set after from, which puts the username in u, so the caller's u wins.
                token.u = u;
                listener.onRefreshSuccess(token);
            }
        }).request(ApiMethodConstant.REFRESH_USER, new HashMap<String, String>(), cookies);
    }
}
