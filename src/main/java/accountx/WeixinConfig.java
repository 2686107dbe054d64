package accountx;

/** Registration data of the Weixin platform: the host app's id there. */
public class WeixinConfig {
    final String appId;

    public WeixinConfig(String appId) {
        this.appId = appId;
    }
}
