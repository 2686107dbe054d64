package accountx;

/**
 * A listener with a single click hook. It carries no data, so implementers keep any state they
 * need themselves.
 */
public interface ClickCallback {
    void onClick();
}
