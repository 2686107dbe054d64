package com.qihoo360.accounts.api.auth.p.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A server reply: {"errno":0,"errmsg":"","data":{..}} or an error with "errDetail". The Q and T
 * the server sets come as cookies.
 */
public class RpcResponseInfo {
    public int errno;
    public String errmsg;
    public JSONObject data;
    protected JSONObject errDetail;
    private Map<String, String> cookies = new HashMap<>();

    /**
     * False when the text is not a JSON object with an errno.
     */
    public boolean from(String text) {
        try {
            JSONObject json = new JSONObject(text);
            if (!json.has("errno")) {
                return false;
            }
            from(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void from(JSONObject json) {
        errno = json.optInt("errno", -1);
        errmsg = json.optString("errmsg");
        data = json.optJSONObject("data");
        errDetail = json.optJSONObject("errDetail");
    }

    public JSONObject getErrDetail() {
        return errDetail;
    }

    public Map<String, String> getCookies() {
        return cookies;
    }

    public void setCookies(Map<String, String> cookies) {
        if (cookies != null) {
            this.cookies = cookies;
        }
    }
}
