package accountx;

import android.app.Activity;
import android.content.Intent;

import com.qihoo.socialize.SocializeException;

import java.util.Map;

/**
 * One registered platform: starts its SDK's auth and hands the result to the login flow that
 * asked for it. AuthManager builds subclasses by class name, so each needs a public no-argument
 * constructor.
 */
public abstract class PlatformAuth {
    /** Error type of failures that come from the platform app or SDK. */
    static final int SDK_ERROR = 30000;

    protected String platform;
    private LoginPageView view;

    void init(String platform, Object config) {
        this.platform = platform;
        setup(config);
    }

    protected abstract void setup(Object config);

    /** Starts the SDK's auth; the activity is its context and takes any activity result. */
    protected abstract void start(Activity activity);

    public void authorize(Activity activity, LoginPageView view) {
        this.view = view;
        start(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the flow that waits for a result, so a late answer reaches no one. */
    public void logout() {
        view = null;
    }

    protected void complete(int result, Map<String, String> params) {
        LoginPageView v = view;
        view = null;
        if (v != null) {
            v.doLogin(platform, result, params);
        }
    }

    protected void cancel(int result) {
        LoginPageView v = view;
        view = null;
        if (v != null) {
            v.onLoginCancel(platform, result);
        }
    }

    protected void fail(int result, int code, String message) {
        LoginPageView v = view;
        view = null;
        if (v != null) {
            v.onAuthError(platform, result, new SocializeException(SDK_ERROR, code, message));
        }
    }
}
