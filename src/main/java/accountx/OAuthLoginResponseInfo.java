package accountx;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

/**
 * Reply of the OAuth login. A signed-in account comes as its data with Q and T as cookies; an
 * account that must be completed first comes as "q", "t" and "must_bind" in the data.
 */
public class OAuthLoginResponseInfo extends RpcResponseInfo {

    public String getQToken() {
        return data == null ? null : data.optString("q");
    }

    public String getTToken() {
        return data == null ? null : data.optString("t");
    }

    public boolean isBindRequired() {
        return data != null && data.optBoolean("must_bind");
    }

    public UserTokenInfo getTokenInfo() {
        UserTokenInfo info = new UserTokenInfo();
        info.from(data, getCookies().get("Q"), getCookies().get("T"));
        return info;
    }
}
