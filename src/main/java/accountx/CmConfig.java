package accountx;

/** Registration data of a carrier's one-tap login: the host app's id and key there. */
public class CmConfig {
    final String appId;
    final String appKey;

    public CmConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
