/*
 * Method names passed to QucRpc.request, each in service.action form. RefreshUser,
 * AccountReportUtils and CSAuth use REFRESH_USER, CLIENT_REPORT and CS_AUTH.
 */
package com.qihoo360.accounts.api.auth.p;

/**
 * Method names of the accounts server.
 */
public class ApiMethodConstant {
    public static final String USER_INFO_REBIND = "user.rebind";
    public static final String BIND_EMAIL = "user.bindEmail";
    public static final String O_AUTH_LOGIN_NEW = "oauth.login";
    public static final String BIND_THIRD = "oauth.bind";
    /**
     * RefreshUser sends this with empty params and with the Q and T as cookies.
     */
    public static final String REFRESH_USER = "user.refresh";
    public static final String UPLOAD_HEAD = "user.uploadHead";
    /**
     * AccountReportUtils sends this with "type" and "report" params and no cookies.
     */
    public static final String CLIENT_REPORT = "client.report";
    /**
     * CSAuth sends this with the "servers" JSON; the data.apps array in the reply holds the
     * results.
     */
    public static final String CS_AUTH = "client.csAuth";
    public static final String LOGIN = "user.login";
    public static final String LOGIN_BY_TICKET = "user.loginByTicket";
    public static final String CAPTCHA = "captcha.get";
    public static final String SEND_SMS_CODE = "sms.sendCode";
    public static final String LOGIN_BY_SMS = "sms.login";
    public static final String SEND_EMAIL_CODE = "email.sendCode";
    public static final String LOGIN_BY_EMAIL = "email.login";
    public static final String SEC_SEND_CODE = "sec.sendCode";
    public static final String SEC_VERIFY = "sec.verify";
    public static final String COUNTRY_LIST = "country.list";
    public static final String REG_EMAIL = "user.regEmail";
    public static final String RESEND_ACTIVE_EMAIL = "user.resendActiveEmail";
    public static final String REG_MOBILE = "user.regMobile";
    public static final String FIND_PWD_WAYS = "user.findPwdWays";
    public static final String FIND_PWD = "user.findPwd";
    public static final String MODIFY_PWD = "user.modifyPwd";
    public static final String USER_INFO = "user.info";
    public static final String BIND_MOBILE = "user.bindMobile";
    public static final String CHECK_CODE = "user.checkCode";
}
