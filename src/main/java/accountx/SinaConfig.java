package accountx;

/** Registration data of the Sina platform: the host app's id there and its redirect URL. */
public class SinaConfig {
    final String appId;
    final String redirectUrl;

    public SinaConfig(String appId, String redirectUrl) {
        this.appId = appId;
        this.redirectUrl = redirectUrl;
    }
}
