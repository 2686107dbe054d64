/*
 * Extends the base parsing step: once RpcResponseInfo has filled errDetail, four account fields
 * are copied out of it. ThirdLoginBase reads them when a bind fails with error code 5049.
 */
package accountx;

import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

import org.json.JSONObject;

/**
 * 绑定第三方账号请求的返回数据，错误详情中带有已绑定账号的信息
 */
public class BindResponseInfo extends RpcResponseInfo {
    private String nickname;
    private String mobile;
    private String bindUid;
    private String bindQid;

    public BindResponseInfo() {

    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBindUid() {
        return bindUid;
    }

    public String getBindQid() {
        return bindQid;
    }

    @Override
    public void from(JSONObject json) {
        // super.from must run first because it populates errDetail. Without an error detail the
        // fields stay null, and optString turns missing keys into empty strings.
        super.from(json);
        if (errDetail == null) {
            return;
        }
        nickname = errDetail.optString("nickname");
        mobile = errDetail.optString("mobile");
        bindUid = errDetail.optString("binduid");
        bindQid = errDetail.optString("bindqid");
    }
}
