package accountx;

/**
 * Result of SimLoginCheckHelper.checkSimLogin: whether one-tap login can be offered, the carrier
 * channel with its masked number when it can, and a message saying why.
 */
public interface SimCheckCallback {
    void onResult(boolean usable, ChannelInfo channel, String message);
}
