package accountx;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The other-login-ways dialog over a page: the registered social ways. A click goes to the auth
 * listener; with none set, the page is asked for its protocol hint instead.
 */
public class AuthLoginDialogView extends LinearLayout {

    public interface ShowToastListener {
        void onShowToast();
    }

    private ShowToastListener showToastListener;
    private AuthClickHost.AuthClickListener authClickListener;

    public AuthLoginDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setClickable(true);
        AuthLoginInputView.addWays(this, new AuthClickHost.AuthClickListener() {
            @Override
            public void onAuthClick(String platform, AuthHandler handler) {
                if (authClickListener != null) {
                    authClickListener.onAuthClick(platform, handler);
                } else if (showToastListener != null) {
                    showToastListener.onShowToast();
                }
            }
        });
    }

    public void setShowToastListener(ShowToastListener listener) {
        showToastListener = listener;
    }

    public void setAuthClickListener(AuthClickHost.AuthClickListener listener) {
        authClickListener = listener;
    }
}
