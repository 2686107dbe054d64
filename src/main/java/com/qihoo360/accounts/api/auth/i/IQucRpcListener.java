package com.qihoo360.accounts.api.auth.i;

import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

public interface IQucRpcListener {
    /**
     * errorType 10000 is a server error (code is its errno), 10001 a transport error and 10002
     * a reply that could not be read.
     */
    void onRpcError(int errorType, int errorCode, String errorMessage, RpcResponseInfo info);

    void onRpcSuccess(RpcResponseInfo info);
}
