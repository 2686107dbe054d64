package accountx;

public class ChannelInfo {
    public String address;
    public String key;
    public String label;
    public String token;

    public ChannelInfo(String key, String address, String token) {
        this.address = address;
        this.token = token;
        this.key = key;
    }
}
