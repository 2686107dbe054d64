package accountx;

/**
 * Host that reports auth clicks with page info and the handler that was chosen.
 */
public interface AuthClickHost {

    interface AuthClickListener {
        void onAuthClick(String pageInfo, AuthHandler handler);
    }

    void setAuthClickListener(AuthClickListener listener);
}
