package com.qihoo.browser.account.api.model;

/**
 * Stand-in for the host browser's account reply: code 0 with the reply text and new Q/T, or an
 * error code and message.
 */
public class QucRespResult {
    public String method;
    public int code;
    public String message;
    public String q;
    public String t;
    public String resp;
}
