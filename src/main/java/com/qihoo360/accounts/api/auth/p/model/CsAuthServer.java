package com.qihoo360.accounts.api.auth.p.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A client app the SSO service asks the accounts server about: its package, signature and version.
 */
public class CsAuthServer {
    public String sig;
    public int id;
    public String pkg;
    public String ver;

    public static String toJson(List<CsAuthServer> servers) {
        JSONArray array = new JSONArray();
        try {
            for (CsAuthServer server : servers) {
                array.put(new JSONObject().put("sig", server.sig).put("id", server.id).put("pkg", server.pkg).put("ver", server.ver));
            }
        } catch (JSONException e) {
        }
        return array.toString();
    }
}
