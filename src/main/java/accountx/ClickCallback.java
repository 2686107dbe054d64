package accountx;

/**
 * A listener with a single dismissal hook. It carries no data, so implementers keep any state they
 * need themselves.
 */
public interface ClickCallback {
    void onDismiss();
}
