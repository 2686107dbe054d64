/*
 * A plain holder filled by from, using a reply's data object and the tokens passed in beside it.
 */
package com.qihoo360.accounts.api.auth.model;

import org.json.JSONObject;

/**
 * A signed-in account: its Q and T tokens, identity and the password warnings the server flags.
 */
public class UserTokenInfo {
    public String u;
    public String q;
    public String t;
    public String qid;
    public String mUsername;
    public String mNickname;
    public String mMobile;
    public String mPlatformName;
    public boolean noticeWhenLeak;
    public boolean isLeakPwd;
    public boolean isLimitWhenLeak;
    public boolean noticeWhenWeak;
    public boolean isWeakPwd;

    /**
     * q and t come from the arguments, not from data. Missing strings read as "" and missing flags
     * as false, and u holds the username until a caller replaces it.
     */
    public void from(JSONObject data, String q, String t) {
        this.q = q;
        this.t = t;
        qid = data.optString("qid");
        mUsername = data.optString("username");
        mNickname = data.optString("nickname");
        mMobile = data.optString("mobile");
        u = mUsername;
        noticeWhenLeak = data.optBoolean("notice_when_leak");
        isLeakPwd = data.optBoolean("is_leak_pwd");
        isLimitWhenLeak = data.optBoolean("is_limit_when_leak");
        noticeWhenWeak = data.optBoolean("notice_when_weak");
        isWeakPwd = data.optBoolean("is_weak_pwd");
    }
}
