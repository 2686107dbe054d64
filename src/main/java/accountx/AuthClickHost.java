package accountx;

/**
 * Host that reports auth clicks with the platform and the handler that was chosen.
 */
public interface AuthClickHost {

    interface AuthClickListener {
        void onAuthClick(String platform, AuthHandler handler);
    }

    void setAuthClickListener(AuthClickListener listener);
}
