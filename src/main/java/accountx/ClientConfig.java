package accountx;

/**
 * Where the account requests go. The server address is a setting: runs and tests point it at
 * their own server.
 */
public class ClientConfig {
    private static final ClientConfig DEFAULT = new ClientConfig();

    private String serverUrl = "https://i.accounts.example";

    public static ClientConfig getDefault() {
        return DEFAULT;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
