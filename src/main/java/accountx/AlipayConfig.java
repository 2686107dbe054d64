package accountx;

/** Registration data of the Alipay platform: the host app's id there. */
public class AlipayConfig {
    final String appId;

    public AlipayConfig(String appId) {
        this.appId = appId;
    }
}
