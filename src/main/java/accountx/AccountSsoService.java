/*
 * Serves the remote account-service calls. Each data call first checks a stop-flag file, then has
 * the validator check the caller's permissions against the bit mask the call needs, and only then
 * goes to the accounts model. authorize validates a package, stores its permissions and posts
 * message 1. messageHandler then runs authorizeClient, which sends the package's first signature,
 * hash id and version code to the server check. ServerAuthListener stores the permissions the
 * server grants, or resets them to defaults, and saves. The validator holds the per-package
 * permissions shared by all these paths, and releaseValidator saves them.
 */
package accountx;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.api.auth.CSAuth;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.CsAuthResult;
import com.qihoo360.accounts.api.auth.p.model.CsAuthServer;
import com.qihoo360.accounts.base.utils.BinderUtils;
import com.qihoo360.accounts.base.utils.ServiceFileUtils;
import com.qihoo360.accounts.sso.svc.m.AccountsModel;
import com.qihoo360.sso.utils.ValidatorTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AccountSsoService extends AccountService.AccountServiceStub {

	private final Context context;
	/**
	 * When this file exists, checkEnabled makes every guarded call throw.
	 */
	private final File stopFlagFile;

	AccountsModel model;
	/**
	 * Holds the per-package ClientPermissions that every path here reads or writes. Changes stay
	 * in memory until save(context) persists them.
	 */
	private ValidatorTools validator;

	private static final String TAG = "lu";

	private final PackageManager packageManager;

	public AccountSsoService(Context context, AccountsModel model) {
		this.context = context;
		this.model = model;
		this.packageManager = context.getPackageManager();
		this.validator = new ValidatorTools(this.context,
				"D98CAC33C34F4862DBC7B7F2B8B568DB.dat");
		stopFlagFile = ServiceFileUtils.getStopFlagFile(this.context);
	}

	/**
	 * Swallows RemoteException so a dead remote callback cannot abort the calling flow. cb must
	 * not be null, and every caller checks this first.
	 */
	private final void notifyError(ServiceCallback cb, int errorCode,
			int errorType, String errorMsg) {
		try {
			cb.onError(errorCode, errorType, errorMsg);
		} catch (RemoteException e) {
		}
	}

	/**
	 * 收到消息1时对该包发起服务端认证
	 */
	private final Handler messageHandler = new Handler() {
		// Only what == 1 is handled. msg.obj is the package name posted by authorize, so the
		// server check runs later on this handler's thread, after authorize has answered its
		// callback.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String pkg = (String) msg.obj;
				authorizeClient(pkg);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Returns silently for an empty package or an empty client key. If no signature can be read,
	 * the package gets default permissions in memory only, with no save. Otherwise a one-entry
	 * list is sent whose id is pkg.hashCode(), the same id the listener later compares against.
	 */
	private final void authorizeClient(String pkg) {
		if (TextUtils.isEmpty(pkg)) {
			return;
		}

		ClientAuthKey clientAuthKey = ClientAuthKey.getInstance();

		if (clientAuthKey.isEmpty()) {
			return;
		}

		List<CsAuthServer> serverInfoList = new ArrayList<CsAuthServer>();
		CsAuthServer serverInfo = new CsAuthServer();
		String[] signatures = SignatureUtils.getSignatures(context, pkg);
		if (signatures == null || signatures.length <= 0) {
			// Permission Deny: Failed to get signature
			ClientPermissions p = ClientPermissions.createDefault(pkg);
			validator.setPermissions(pkg, p);
			return;
		}
		String signature = signatures[0];
		serverInfo.sig = signature;
		serverInfo.id = pkg.hashCode();
		serverInfo.pkg = pkg;
		// A failed version lookup leaves ver unset and does not stop the server check.
		try {
			PackageInfo packageInfo = BinderUtils.getPackageInfo(
					context.getPackageManager(), pkg, 0);
			serverInfo.ver = Integer.toString(packageInfo.versionCode);
		} catch (Throwable e) {
		}

		serverInfoList.add(serverInfo);

		final ServerAuthListener authListener = new ServerAuthListener(
				serverInfo);

		new CSAuth(context, clientAuthKey, authListener).authServer(CsAuthServer
				.toJson(serverInfoList));
	}

	/**
	 * Keeps the entry that was sent so the answer can be matched to it by id.
	 */
	class ServerAuthListener implements CSAuth.IAuthListener {

		private CsAuthServer serverInfo = null;

		public ServerAuthListener(CsAuthServer serverInfo) {
			this.serverInfo = serverInfo;
		}

		/**
		 * Unlike the no-signature path in authorizeClient, this path also saves the validator.
		 */
		private void revokeAuth() {
			ClientPermissions p = ClientPermissions.createDefault(serverInfo.pkg);
			validator.setPermissions(serverInfo.pkg, p);
			validator.save(context);
		}

		@Override
		public void onAuthSuccess(List<CsAuthResult> serverAuthList) {
			// Only the first result is used. A null or empty list, or an id that differs from the
			// sent one, revokes. For example, sent id 42 and returned id 43 lead to default
			// permissions being saved.
			if (serverAuthList != null && serverAuthList.size() > 0) {
				CsAuthResult csAuthUser = serverAuthList.get(0);
				if (serverInfo.id != csAuthUser.id) {
					revokeAuth();
					return;
				}
				ClientPermissions p = new ClientPermissions(csAuthUser.id,
						csAuthUser.flags, csAuthUser.values, csAuthUser.body);
				validator.setPermissions(serverInfo.pkg, p);
				validator.save(context);
			} else {
				revokeAuth();
			}
		}

		/**
		 * A failed request leaves the stored permissions unchanged.
		 */
		@Override
		public void onAuthFailed(int errorCode, int errorType, String errorMsg) {

		}
	}

	/**
	 * 鉴权接口
	 */
	private final void checkPermission(String clientInfo,
			final int minPermission, final ServiceCallback callback)
			throws RemoteException {
		// minPermission is a bit mask of FLAG_READ and FLAG_WRITE, and client permission is always
		// required. Each failed check reports 10002 with its own type (20009 for client, 20010 for
		// read, 20011 for write) to a non-null callback, then throws SecurityException from
		// onValidated.
		validator.validateCall(this.context, clientInfo, this.packageManager,
				new ValidationCallback() {

					@Override
					public void onError(int errorCode, int errorType, String errorMsg) {
						if (callback != null) {
							notifyError(callback, errorCode, errorType,
									errorMsg);
						}
					}

					@Override
					public void onValidated(ClientPermissions p) {
						if (!p.hasClientPermission()) {
							if (callback != null) {
								notifyError(callback, 10002, 20009, null);
							}
							throw new SecurityException(
									"Permission Deny: Need client permission");
						}

						if ((minPermission & ClientPermissions.FLAG_READ) != 0) {
							if (!p.hasReadPermission()) {
								if (callback != null) {
									notifyError(callback, 10002, 20010, null);
								}
								throw new SecurityException(
										"Permission Deny: Need read permission");
							}
						}

						if ((minPermission & ClientPermissions.FLAG_WRITE) != 0) {
							if (!p.hasWritePermission()) {
								if (callback != null) {
									notifyError(callback, 10002, 20011, null);
								}
								throw new SecurityException(
										"Permission Deny: Need write permission");
							}
						}

					}

					@Override
					public void onSuccess(Bundle data) throws RemoteException {
						if (callback != null) {
							callback.onSuccess(data);
						}
					}
				});
	}

	/**
	 * Called first by the account and user-data calls. authorize, addAccount and isServiceReady
	 * skip it.
	 */
	private final void checkEnabled() {
		if (stopFlagFile != null && stopFlagFile.exists()) {
			throw new IllegalStateException("disabled service do nothing");
		}
	}

	@Override
	public String getUserData(QihooAccount account, String key,
			String clientInfo, ServiceCallback callback) throws RemoteException {
		checkEnabled();
		checkPermission(clientInfo, ClientPermissions.FLAG_READ, callback);

		// An empty key throws when there is no callback to tell. Otherwise it reports 20015 and
		// returns null.
		if (TextUtils.isEmpty(key)) {
			if (callback == null) {
				throw new IllegalArgumentException("[getUserData] key is empty");
			} else {
				notifyError(callback, 10002, 20015, null);
				return null;
			}
		}

		return model.getUserData(account, key);
	}

	@Override
	public void addAccount(Bundle extras, String clientInfo,
			ServiceCallback callback) {
		// Always throws, before any enabled or permission check.
		throw new RuntimeException("The interface:" + "addAccount"
				+ " without implementation, not available!");

	}

	@Override
	public void setUserData(QihooAccount account, String key, String value,
			String clientInfo, ServiceCallback callback)
			throws RemoteException {
		checkEnabled();
		checkPermission(clientInfo, ClientPermissions.FLAG_WRITE, callback);

		if (TextUtils.isEmpty(key)) {
			if (callback == null) {
				throw new IllegalArgumentException("key is null!");
			} else {
				notifyError(callback, 10002, 20015, null);
				return;
			}
		}

		// Values longer than 128 characters are refused with 20018: 128 characters pass and 129 do
		// not. A null value passes to the model.
		if (value != null && value.length() > 128) {
			if (callback != null) {
				notifyError(callback, 10002, 20018, null);
			}
			return;
		}

		model.setUserData(account, key, value);
	}

	@Override
	public void authorize(final String pkg, final ServiceCallback callback)
			throws RemoteException {

		// Does not check the stop flag.
		validator.validateAuthorization(this.context, pkg, this.packageManager,
				new ValidationCallback() {

					@Override
					public void onError(int errorCode, int errorType, String errorMsg)
							throws RemoteException {
						if (callback != null) {
							callback.onError(errorCode, errorType, errorMsg);
						}
					}

					@Override
					public void onValidated(ClientPermissions p) throws RemoteException {
						// 登录模块未初始化时报错
						if (ClientAuthKey.getInstance().isEmpty()) {
							if (callback != null) {
								callback.onError(10002, 20008, Integer
										.toString(20021));
							}
							return;
						}

						// Without client permission, the package is reset to defaults and an error
						// with message 20020 is reported. The flow then continues to the
						// stored-permission check below.
						if (!p.hasClientPermission()) {
							// 没有客户端权限时先重置该包的权限
							ClientPermissions authPermission = ClientPermissions
									.createDefault(pkg);
							validator.setPermissions(pkg, authPermission);

							if (callback != null) {
								callback.onError(10002, 20008, Integer
										.toString(20020));
							}
						}

						// Reads back what is stored for pkg. A stored entry without client
						// permission is refused with message 20021. No entry, or a permitted one,
						// stores p and reports success. In every case past the empty-key return,
						// message 1 is then posted so authorizeClient re-checks pkg with the
						// server.
						ClientPermissions authPermission = validator.getPermissions(pkg);
						if (authPermission != null
								&& !authPermission.hasClientPermission()) {
							if (callback != null) {
								callback.onError(10002, 20008, Integer
										.toString(20021));
							}
						} else {
							validator.setPermissions(pkg, p);

							if (callback != null) {
								callback.onSuccess(null);
							}
						}

						// 发起服务端验证
						messageHandler
								.obtainMessage(1, pkg)
								.sendToTarget();
					}

					@Override
					public void onSuccess(Bundle data) throws RemoteException {
						if (callback != null) {
							callback.onSuccess(data);
						}
					}
				});
	}

	@Override
	public boolean isServiceReady() {
		return true;
	}

	@Override
	public boolean hasUserData(QihooAccount account, String key,
			ServiceCallback callback) throws RemoteException {

		// Accounts of any other platform return false before the enabled and permission checks.
		// The permission check names the caller from its uid, not from a clientInfo string.
		if (!account.platform.equals("default_360")) {
			return false;
		}

		checkEnabled();
		checkPermission(packageManager.getNameForUid(Binder.getCallingUid()), ClientPermissions.FLAG_READ, callback);

		return model.hasUserData(account, key);
	}

	/**
	 * Persists the in-memory permissions, including those set without a save, such as by
	 * authorize.
	 */
	public final void releaseValidator() {
		if (validator != null) {
			validator.save(context);
		}
	}

	@Override
	public boolean removeUserData(QihooAccount account, String key,
			ServiceCallback callback) throws RemoteException {
		checkEnabled();
		// Like hasUserData, this call identifies the caller from Binder.getCallingUid().
		checkPermission(packageManager.getNameForUid(Binder.getCallingUid()), ClientPermissions.FLAG_WRITE, callback);

		return model.removeUserData(account, key);
	}

	@Override
	public QihooAccount[] listAccounts(String clientInfo,
			ServiceCallback callback) throws RemoteException {
		checkEnabled();
		checkPermission(clientInfo, ClientPermissions.FLAG_READ, callback);

		return model.listAccounts(clientInfo);
	}

	@Override
	public void logout(QihooAccount account, String clientInfo,
			ServiceCallback callback) throws RemoteException {

		checkEnabled();
		checkPermission(clientInfo, ClientPermissions.FLAG_WRITE, callback);

		// Only removes the account from the model. No callback is told of success.
		model.removeAccount(account);
	}
}
