package com.qihoo360.accounts.api.auth;

/**
 * Something worth reporting to the accounts server, as JSON text.
 */
public interface AccountReport {
    String toJson();
}
