package accountx;

/**
 * Connection events of the SSO client.
 */
public interface SsoEventListener {

    void onConnected();

    void onConnectionFailed();

    void onStateChanged(int newState);
}
