package com.qihoo.browser.account.api.listener;

import com.qihoo.browser.account.api.model.QucRespResult;

/**
 * Stand-in for the host browser's listener of account requests.
 */
public interface IQucUserInfoListener {
    void onResult(QucRespResult result);
}
