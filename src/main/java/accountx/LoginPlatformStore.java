package accountx;

import com.qihoo360.accounts.ui.base.tools.saver.LastLoginPlatformSaver;
import com.qihoo360.replugin.RePlugin;

/**
 * Remembers the last login platform, in the store the login pages save it to.
 */
public class LoginPlatformStore {
    private static final LoginPlatformStore instance = new LoginPlatformStore();

    public static LoginPlatformStore getInstance() {
        return instance;
    }

    public void saveLoginPlatform(String platform) {
        new LastLoginPlatformSaver(RePlugin.getHostContext()).save(platform);
    }
}
