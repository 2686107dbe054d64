/*
 * Mutable holder for one channel's key, app id and app key; the constructor leaves number null.
 */
package accountx;

public class ChannelInfo {
    public String appId;
    public String key;
    public String number;
    public String appKey;

    public ChannelInfo(String key, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        this.key = key;
    }
}
