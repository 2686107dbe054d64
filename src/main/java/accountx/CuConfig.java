package accountx;

/** Registration data of Unicom's one-tap login: its SDK needs only the host app's key. */
public class CuConfig {
    final String appKey;

    public CuConfig(String appKey) {
        this.appKey = appKey;
    }
}
