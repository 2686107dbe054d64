package com.qihoo360.accounts.api.auth.i;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;

public interface IRefreshListener {
    /**
     * The server refused the Q and T.
     */
    void onInvalidQT(int errorType, int errorCode, String errorMessage);

    /**
     * No Q or T to refresh with; nothing was sent.
     */
    void onInvalidQT(String uid);

    void onRefreshError(int errorType, int errorCode, String errorMessage);

    void onRefreshSuccess(UserTokenInfo info);
}
