package accountx;

/**
 * Host that reports auth clicks with page info and the handler that was chosen.
 */
public interface AuthClickHost {

    interface AuthClickListener {
        void onAuthClick(String pageInfo, AuthHandler2 handler);
    }

    void setAuthClickListener(AuthClickListener listener);
}
