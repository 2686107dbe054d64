package com.qihoo360.accounts.api.auth.p.model;

/**
 * The accounts server's record of a client app: the permission flags it grants, with their values.
 */
public class CsAuthResult {
    public int id;
    public int flags;
    public String values;
    public String body;
}
