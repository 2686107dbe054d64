package accountx;

import com.qihoo.socialize.SocializeException;

import java.util.Map;

/**
 * A login flow that a platform auth reports to: its result starts the login, or its cancel or
 * error ends the flow. The int is the platform's result code.
 */
public interface LoginPageView {
    void doLogin(String platform, int result, Map<String, String> params);

    void onLoginCancel(String platform, int result);

    void onAuthError(String platform, int result, SocializeException e);
}
