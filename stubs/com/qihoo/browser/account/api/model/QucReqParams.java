package com.qihoo.browser.account.api.model;

import java.util.Map;

/**
 * Stand-in for the host browser's account request: the method, the account and its params.
 */
public class QucReqParams {
    public String method;
    public String qid;
    public String q;
    public String t;
    public Map<String, String> params;
}
