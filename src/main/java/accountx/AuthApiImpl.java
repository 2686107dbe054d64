/*
 * Lets a caller register social and carrier login platforms and start a login on one of them,
 * passing the real work to the AuthManager singleton. registerPlatform must first register a name
 * with a config and an auth class name; oauthLogin then builds the matching login view and passes
 * it to AuthManager.authorize, and onActivityResult routes activity results back to that manager.
 * A static set shared by all instances records every name given to setLoginPlatform, and
 * registerPlatform refuses any name in it. Each view gets a wrapper listener, so a null
 * LoginCallback is allowed.
 */
package accountx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AuthApiImpl implements AuthApi {
	
	/**
	 * Static, so it is shared by every instance and lasts for the process; names are only ever
	 * added here, never removed.
	 */
	private static final Set<String> loggedInPlatforms = new HashSet<>();

	@Override
	public void oauthLogin(Activity activity, String platform, Bundle param, final LoginCallback callback) {
		// A null or empty platform returns at once; no view is built and the callback never fires.
		if (TextUtils.isEmpty(platform)) {
			return;
		}
		Context appContext = activity.getApplicationContext();
		LoginPageView handler = null;
		// Matching is exact and case-sensitive ("Sina" matches, "sina" does not). An unknown name
		// leaves handler null, so nothing is authorized and the callback is never called.
		switch (platform) {
		case "weixin":
			handler = new WeixinLoginView(appContext, param, createCallback(callback));
			break;
		case "qq":
			handler = new QqLoginView(appContext, param, createCallback(callback));
			break;
		case "Sina":
			handler = new SinaLoginView(appContext, param, createCallback(callback));
			break;
		case "cm_login":
			handler = new CmLoginView(appContext, param, createCallback(callback));
			break;
		case "cu_login":
			handler = new CuLoginView(appContext, param, createCallback(callback));
			break;
		case "ct_login":
			handler = new CtLoginView(appContext, param, createCallback(callback));
			break;
		case "zhifubao":
			handler = new AlipayLoginView(appContext, param, createCallback(callback));
			break;
		}
		if (handler != null) {
            // The activity itself, not the application context, is passed, so the manager can work
            // with the calling screen.
            AuthManager.getInstance(appContext).authorize(activity, platform, handler);
		}
	}

	@Override
	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		// Uses the application context, as oauthLogin and registerPlatform do when they reach the
		// manager.
		AuthManager.getInstance(context.getApplicationContext()).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void logout(Context context, String platform) {
		PlatformAuth handler= AuthManager.getInstance(context).getPlatform(platform);
		// A name the manager has no platform for is ignored.
		if (handler != null) {
			handler.logout();
		}
	}

	@Override
	public void setLoginPlatform(String platform) {
		// Any name is recorded, even one the switch below ignores, and this blocks a later
		// registerPlatform with it: after setLoginPlatform("weixin"), registerPlatform(ctx,
		// "weixin", ...) returns false. A null name is added and then the switch throws
		// NullPointerException.
		loggedInPlatforms.add(platform);
		// Only these five names are stored. "EMS" and "default_360" are stored although oauthLogin
		// has no view for them, while "cm_login", "zhifubao" and the other carrier names are only
		// added to the set.
		switch (platform) {
		case "weixin":
			LoginPlatformStore.getInstance().saveLoginPlatform("weixin");
			break;
		case "qq":
			LoginPlatformStore.getInstance().saveLoginPlatform("qq");
			break;
		case "Sina":
			LoginPlatformStore.getInstance().saveLoginPlatform("Sina");
			break;
		case "EMS":
			LoginPlatformStore.getInstance().saveLoginPlatform("EMS");
			break;
		case "default_360":
			LoginPlatformStore.getInstance().saveLoginPlatform("default_360");
			break;
		}
	}
	
	@Override
	public void initAuthKey(String pubkey, String privkey) {
		// The client identity comes from AccountConfig.clientFrom, and the two keys are passed on
		// unchanged.
		ClientAuthKey.initialize(AccountConfig.clientFrom, pubkey, privkey);
	}
	
	@Override
	public boolean registerPlatform(Context context, String platform, String appId, String appKey, boolean isTestEnv) {
		if (TextUtils.isEmpty(platform)) {
			return false;
		}
		// Refuses any name that setLoginPlatform has already recorded.
		if (loggedInPlatforms.contains(platform)) {
			return false;
		}
		
		Context appContext = context.getApplicationContext();
        // Each supported name pairs a config with its auth class name. cm_login and ct_login use
        // both appId and appKey, cu_login only appKey, and the rest only appId.
        switch (platform) {
        case "weixin":
        	AuthManager.getInstance(appContext).registerPlatform("weixin", new WeixinConfig(appId), WeixinAuth.class.getName(), isTestEnv);
            return true;
		case "qq":
            AuthManager.getInstance(appContext).registerPlatform(
            		"qq", new QqConfig(appId), QqAuth.class.getName(), isTestEnv);
			return true;
		case "Sina":
            // Sina's config also gets an address that depends on whether the host app is the lite
            // package; see AuthApiProxy.isLitePackage.
            AuthManager.getInstance(appContext).registerPlatform(
                    "Sina", new SinaConfig(appId, AuthApiProxy.isLitePackage() ? "http://i.accounts.example/" : "http://mse.accounts.example/"), SinaAuth.class.getName(), isTestEnv);
			return true;
		case "cm_login":
            AuthManager.getInstance(appContext).registerPlatform(
            		"cm_login", new CmConfig(appId, appKey), CmAuth.class.getName(), isTestEnv);
            return true;
        case "ct_login":
            AuthManager.getInstance(appContext).registerPlatform(
            		"ct_login", new CtConfig(appId, appKey), CtAuth.class.getName(), isTestEnv);
            return true;
        case "cu_login":
            AuthManager.getInstance(appContext).registerPlatform(
            		"cu_login", new CuConfig(appKey), CuAuth.class.getName(), isTestEnv);
            return true;
        case "zhifubao":
            AuthManager.getInstance(appContext).registerPlatform(
            		"zhifubao", new AlipayConfig(appId), AlipayAuth.class.getName(), isTestEnv);
            return true;
        // An unsupported name returns false and registers nothing.
        default:
            return false;
        }
	}

	/**
	 * Forwards to a callback that may be null. onSuccess, onBindSuccess and onBindError are
	 * dropped, and onBindRequired is passed on without showView.
	 */
	private LoginListener createCallback(final LoginCallback callback) {
		// Each oauthLogin call builds a new wrapper, and each wrapper null-checks the same caller
		// callback before forwarding.
		return new LoginListener() {

			@Override
			public void onError(int type, int code, String msg) {
				if (callback != null) {
					callback.onError(type, code, msg);
				}
			}

			@Override
			public void onSuccess(String platformName) {
			}

			@Override
			public void onLoginStart(String platform, int type, Map<String, String> params) {
				if (callback != null) {
					callback.onLoginStart(platform, type, params);
				}
			}

			@Override
			public void onTokenReceived(String platform, UserTokenInfo oauth) {
				// The token info is passed on as is; the caller relies on this, not on onSuccess,
				// to get the login result.
				if (callback != null) {
					callback.onTokenReceived(platform, oauth);
				}
			}

			@Override
			public void onBindSuccess(String channel, String nickName, String phone, String uid, String qid) {
			}

			@Override
			public void onBindRequired(String q, String t, boolean must, String platform, String showView) {
				if (callback != null) {
					callback.onBindRequired(q, t, must, platform);
				}
			}

			@Override
			public void onBindError(int errno, int subErrno, String msg) {
			}

			@Override
			public void onBindCancel(String platform) {
				if (callback != null) {
					callback.onBindCancel(platform);
				}
			}
		};
	}
}
