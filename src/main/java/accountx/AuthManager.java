package accountx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.socialize.SocializeException;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the registered platforms by name and starts their auth for a login flow.
 */
public class AuthManager {
    private static final AuthManager instance = new AuthManager();
    private final Map<String, PlatformAuth> platforms = new HashMap<>();

    /** One manager for the process; the platforms take their context from the activity. */
    public static AuthManager getInstance(Context context) {
        return instance;
    }

    /**
     * Builds the platform's auth from its class name and keeps it under the name. A class that
     * can't be built leaves the platform unregistered.
     */
    public void registerPlatform(String platform, Object config, String authClassName, boolean isTestEnv) {
        try {
            PlatformAuth auth = (PlatformAuth) Class.forName(authClassName).newInstance();
            auth.init(platform, config);
            platforms.put(platform, auth);
        } catch (Exception e) {
            platforms.remove(platform);
        }
    }

    public PlatformAuth getPlatform(String platform) {
        return platforms.get(platform);
    }

    public void authorize(Activity activity, String platform, LoginPageView view) {
        PlatformAuth auth = platforms.get(platform);
        if (auth == null) {
            view.onAuthError(platform, 0, new SocializeException(0, 0, platform + " is not registered"));
            return;
        }
        auth.authorize(activity, view);
    }

    /** Each platform takes only the request code its SDK started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PlatformAuth auth : platforms.values()) {
            auth.onActivityResult(requestCode, resultCode, data);
        }
    }
}
