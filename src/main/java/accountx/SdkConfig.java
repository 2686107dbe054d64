/*
 * Holds SDK-wide static settings. provider is the AccountStore used for the account list cache,
 * and each setProvider call replaces it.
 */
package accountx;

import android.app.Application;

import com.qihoo360.accounts.api.auth.p.ClientAuthKey;

/**
 * 设置SDK参数
 * 
 */
public class SdkConfig {

	/**
	 * 账号缓存列表存储的方式
	 */
	public static AccountStore provider;

	public static final void setProvider(AccountStore provider) {
		SdkConfig.provider = provider;
	}

	private static boolean loggingEnabled = false;
	private static boolean reportingEnabled = false;
	private static boolean useSso = true;
	private static boolean useNetwork = true;
	private static boolean useCache = true;

	/**
	 * 初始化SDK必要参数
	 */
	@Deprecated
	public static final void init(Application application, String aid,
			String pubKey, String srvId) {
		// Initializes the client key first, then installs SharedPrefsAccountStore as the provider,
		// replacing any earlier one.
		ClientAuthKey.initialize(application, aid, pubKey, srvId);
		setProvider(new SharedPrefsAccountStore());
	}

}
