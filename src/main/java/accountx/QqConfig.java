package accountx;

/** Registration data of the Qq platform: the host app's id there. */
public class QqConfig {
    final String appId;

    public QqConfig(String appId) {
        this.appId = appId;
    }
}
