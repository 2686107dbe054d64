/*
 * A single shared entry point over AuthApiImpl that also records which platforms were registered
 * through it. The register methods add a name to registeredPlatforms only when the implementation
 * accepts it. logout and logoutAll remove a name before calling the implementation, so a second
 * logout of the same name does nothing. The public flags record that initAuthKey and
 * registerDefaultPlatforms have run. isLitePackage checks the host app's package name and is used
 * when building the Sina config.
 */
package accountx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArraySet;

import com.qihoo360.replugin.RePlugin;

import java.util.Set;

public class AuthApiProxy {
    /**
     * volatile so that the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile AuthApiProxy instance;
    /**
     * Set only in the private constructor, so it is non-null once getInstance returns.
     */
    private AuthApi authProvider;
    /**
     * Names that AuthApiImpl.registerPlatform accepted through this proxy; logout checks it before
     * calling the implementation.
     */
    private Set<String> registeredPlatforms = new ArraySet<>();
    public boolean initialized = false;
    public boolean defaultPlatformsRegistered = false;

    private AuthApiProxy() {
        authProvider = new AuthApiImpl();
    }

    public static AuthApiProxy getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both found null from each creating one.
        if (instance == null) {
            synchronized (AuthApiProxy.class) {
                if (instance == null) {
                    instance = new AuthApiProxy();
                }
            }
        }
        return instance;
    }

    public static boolean isLitePackage() {
        boolean isLitePkg = false;
        // Any exception, such as a missing host context, leaves the result false.
        try {
            String packageName = RePlugin.getHostContext().getApplicationContext().getPackageName();
            isLitePkg = "com.qihoo.contents".equals(packageName);
        } catch (Exception e) {
        }
        Logs.info("accountx", "AccountApplication," + "isLitePkg: " + isLitePkg);
        return isLitePkg;
    }

    public void oauthVerify(Activity context, String platformName, Bundle bundle, LoginCallback loginCallback) {
        if (authProvider != null) {
            Logs.debug("AuthApiProxy", "1. oauthVerify platform=" + platformName);
            authProvider.oauthLogin(context, platformName, bundle, loginCallback);
        }
    }

    public void registerDefaultPlatforms(Context appContext) {
        if (authProvider != null) {
            Logs.debug("AuthApiProxy", "registDefaultAuthPlatform");
            // All three pass a null appKey, because their configs use only the appId.
            boolean weixinRegister = authProvider.registerPlatform(appContext, "weixin", AuthKeys.weixinAppId, null, false);
            boolean qqRegister = authProvider.registerPlatform(appContext, "qq", AuthKeys.qqAppId, null, false);
            boolean sinaRegister = authProvider.registerPlatform(appContext, "Sina", AuthKeys.sinaAppId, null, false);
            if (weixinRegister) {
                registeredPlatforms.add("weixin");
            }
            if (qqRegister) {
                registeredPlatforms.add("qq");
            }
            if (sinaRegister) {
                registeredPlatforms.add("Sina");
            }
            // Set true even when some or all of the registrations returned false, for example when
            // setLoginPlatform had already recorded a name.
            defaultPlatformsRegistered = true;
        }
    }

    public void onActivityResult(Context appContext, int requestCode, int resultCode, Intent data) {
        if (authProvider != null) {
            authProvider.onActivityResult(appContext, requestCode, resultCode, data);
        }
    }

    public void logout(Context context, String oauthNamePlatform) {
        if (authProvider != null) {
            // Names not registered here are ignored, so the implementation's logout runs at most
            // once per registration.
            if (registeredPlatforms.contains(oauthNamePlatform)) {
                registeredPlatforms.remove(oauthNamePlatform);
                authProvider.logout(context, oauthNamePlatform);
            }
        }
    }

    public void logoutAll(Context context, String...  oauthNamePlatforms) {
        // A null or empty argument list does nothing.
        if (oauthNamePlatforms != null && oauthNamePlatforms.length > 0) {
            if (authProvider != null) {
                for (String platform : oauthNamePlatforms) {
                    if (registeredPlatforms.contains(platform)) {
                        registeredPlatforms.remove(platform);
                        authProvider.logout(context, platform);
                    }
                }
            }
        }
    }

    public void setLoginPlatform(String platformName) {
        if (authProvider != null) {
            authProvider.setLoginPlatform(platformName);
        }
    }

    public void initAuthKey(String clientPublicKey,String clientPrivateKey) {
        if (authProvider != null) {
            Logs.debug("AuthApiProxy", "initClientAuthKey");
            authProvider.initAuthKey(clientPublicKey, clientPrivateKey);
            // Set only after the delegate returns, so it stays false if initialization throws.
            initialized = true;
        }
    }

    public boolean registerPlatform(Context context, String oauthPlatform, String appId, String appKey, boolean testEnv) {
        // The name is recorded only when the implementation accepted it.
        if (authProvider != null && authProvider.registerPlatform(context, oauthPlatform, appId, appKey, testEnv)) {
            registeredPlatforms.add(oauthPlatform);
        }
        // The result means a provider exists, not that registration worked: registerPlatform(ctx,
        // "unknown", ...) registers nothing yet still returns true.
        return authProvider != null;
    }

    public boolean registerNamedPlatform(Context context, String oauthPlatform, boolean testEnv) {
        boolean result = false;
        // Names other than these three return false without registering, and a null name throws
        // NullPointerException in the switch.
        switch (oauthPlatform) {
            case "Sina":
                result = registerPlatform(context, "Sina", AuthKeys.sinaAppId, null, testEnv);
                break;
            case "weixin":
                result = registerPlatform(context, "weixin", AuthKeys.weixinAppId, null, testEnv);
                break;
            case "qq":
                result = registerPlatform(context, "qq", AuthKeys.qqAppId, null, testEnv);
                break;
        }
        return result;
    }
}
