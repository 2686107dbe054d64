// Stand-in for the host browser's account manager service, the IQihooAccountManager binder that
// the SSO client (AccountManagerClient) binds to. It keeps the accounts apps attach in memory,
// by name; the calls the project's code doesn't make are refused.
package com.qihoo.browser.account;

import android.os.Bundle;

import com.qihoo360.accounts.QihooAccount;

import java.util.LinkedHashMap;
import java.util.Map;

import accountx.IAccountCallback;
import accountx.IQihooAccountManager;

public class AccountManagerStandIn extends IQihooAccountManager.Stub {
    private final Map<String, QihooAccount> accounts = new LinkedHashMap<String, QihooAccount>();

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public synchronized void updateAccount(QihooAccount account, String sourcePageName, IAccountCallback callback) {
        accounts.put(account.name, account);
    }

    @Override
    public synchronized boolean removeAccount(QihooAccount account, String sourcePageName, IAccountCallback callback) {
        return accounts.remove(account.name) != null;
    }

    @Override
    public synchronized QihooAccount[] getAccounts(String sourcePageName, IAccountCallback callback) {
        return accounts.values().toArray(new QihooAccount[0]);
    }

    @Override
    public void requestLogin(QihooAccount account, String loginText, String shouldShowSign, String sourcePageName, IAccountCallback callback) {
        throw new UnsupportedOperationException("requestLogin");
    }

    @Override
    public String requestToken(QihooAccount account, String authType, String sourcePageName, IAccountCallback callback) {
        throw new UnsupportedOperationException("requestToken");
    }

    @Override
    public void performAction(Bundle params, String action, IAccountCallback callback) {
        throw new UnsupportedOperationException("performAction");
    }

    @Override
    public void registerCallback(String tag, IAccountCallback callback) {
        throw new UnsupportedOperationException("registerCallback");
    }

    @Override
    public boolean verifyAccount(QihooAccount account, String coreParams, IAccountCallback callback) {
        throw new UnsupportedOperationException("verifyAccount");
    }
}
