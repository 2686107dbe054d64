/*
 * Names and values shared by the account API calls, grouped by use in nested classes.
 */
package com.qihoo360.accounts.api;

/**
 * Parameter names and values shared by the account API calls.
 */
public class CoreConstant {
    /**
     * RefreshUser sends these as the cookie names that carry the account's Q and T, and reads them
     * back from the reply's cookies.
     */
    public static final String PARAM_Q = "Q";
    public static final String PARAM_T = "T";
    public static final String DEFAULT_USERINFO_FIELDS = "qid,username,nickname,mobile,head_pic";

    public static class HeadType {
        public static final String DEFAULT = "m";
    }

    public static class LoginType {
        public static final String LOGIN_TYPE_THIRDAPP_WEIXIN = "thirdapp_weixin";
        public static final String LOGIN_TYPE_THIRDAPP_ALIPAY = "thirdapp_alipay";
    }
}
