package accountx;

import android.os.Bundle;
import android.view.View;

/**
 * A one-tap login page as its presenter drives it: the number, the login button, the protocols
 * and their dialogs.
 */
public interface LoginView {
    void showLicenseDialogView(Bundle bundle, Object listener);

    AuthHandler getAuthHandler(String authLoginType);

    /** The carrier's platform code, and the address of its terms. */
    String getLoginType();

    String getTermsUrl();

    boolean isProtocolChecked();

    void setProtocolView(String... licenses);

    int[] getProtocolCheckboxPos();

    void setLoginListener(View.OnClickListener listener);

    void setLoginButtonText(String mobile);

    void showPhoneDiffDialogView(Bundle bundle);
}
