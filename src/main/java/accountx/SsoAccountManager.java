/*
 * Keeps one process-wide connection to the account service. The instance starts a worker
 * HandlerThread whose looper the client uses, and connects on a separate thread. attachAccount,
 * detachAccount and getAccounts act only when the connection has answered without failure. When it
 * has failed or is gone, they report the problem, drop it and start a new connection. release
 * tears down the connection and thread and clears the singleton, so the next getInstance builds a
 * new one.
 */
package accountx;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.api.auth.AccountReportUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 账号管理器
 * 
 */
public class SsoAccountManager {

	private static SsoAccountManager instance = null;

	private HandlerThread workerThread;
	private Context context;

	private final String logTag = "ACCOUNT.QihooSsoAPI";

	/**
	 * Used only as the monitor around connection setup, not as a counter.
	 */
	private AtomicInteger lock;

	private SsoAccountManager(Context context) {
		lock = new AtomicInteger();
		this.context = context;
		workerThread = new HandlerThread("sso_account_thread");
		workerThread.start();
		connectAsync(context);
	}

	public static SsoAccountManager getInstance(Context context) {
		synchronized (SsoAccountManager.class) {
			if (instance == null) {
				instance = new SsoAccountManager(context);
				Log.d("TAG", "instance is null");
			} else {
				Log.d("TAG", "instance is not null");
			}
			return instance;
		}

	}

	private final void connectAsync(final Context context) {
		final Thread connectThread = new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (lock) {
					if (connection == null) {
						try {
							// getLooper blocks until the worker thread's looper is ready. A failed
							// construction leaves connection null, so needsReconnect starts
							// another attempt on the next call.
							connection = new SsoConnection(context,
									workerThread.getLooper());
						} catch (Exception e) {
							connection = null;
						}
					}
				}
			}
		});

		connectThread.start();

	}

	/**
	 * Volatile so the public calls see the connection set by the connect thread.
	 */
	private volatile SsoConnection connection = null;

	/*
	 * 连接可用时返回true
	 */
	private final boolean isConnected() {
		return connection != null ? connection.hasAnswered() && !connection.isFailed() : false;
	}

	/*
	 * 需要重连: connection 为空，或已收到状态回调但仍不可用
	 */
	private final boolean needsReconnect() {
		// While a new connection has not answered yet, neither this nor isConnected is true. Calls
		// then return false or null without starting another connection.
		return (connection == null)
				|| (connection.hasAnswered() && connection.isFailed());
	}

	public final void disconnect() {
		try {
			if (connection != null) {
				// The connection is cleared only when it has a client.
				if (connection.getClient() != null) {
					connection.getClient().disconnect();
					connection.reset();
					connection = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final boolean attachAccount(final QihooAccount account) {
		boolean result = false;
		try {
			if (isConnected()) {
				connection.getClient().attachAccount(account);
				result = true;
			}
			// Runs after the attempt, so a failed or missing connection is reported and restarted,
			// while the returned value stays false.
			if (needsReconnect()) {
				AccountReportUtils.report(context, "attachAccount",
						new ErrorReport(null, "unconnected", "正在建立连接或连接失败"));
				disconnect();
				connectAsync(context);
			}
		} catch (Exception e) {
			disconnect();
			result = false;
		}
		return result;
	}

	public final void release() {
		disconnect();
		if (workerThread != null) {
			// Quits the looper and then the thread, and clears the singleton so a later
			// getInstance builds a new manager with a new thread.
			workerThread.getLooper().quit();
			workerThread.quit();
			workerThread = null;
		}
		if (instance != null) {
			instance = null;
		}
	}

	public final boolean detachAccount(final QihooAccount account) {
		boolean result = false;
		try {
			if (isConnected()) {
				connection.getClient().detachAccount(account);
				result = true;
			}
			if (needsReconnect()) {
				AccountReportUtils.report(context, "detachAccount",
						new ErrorReport(null, "unconnected", "正在建立连接或连接失败"));
				disconnect();
				connectAsync(context);
			}
		} catch (Exception e) {
			disconnect();
			result = false;
		}
		return result;
	}

	/**
	 * @return All the accounts on the phone, or null if not connected.
	 */
	public final QihooAccount[] getAccounts() {
		QihooAccount[] result = null;
		try {
			if (isConnected()) {
				result = connection.getClient().getAccounts();
			}
			if (needsReconnect()) {
				AccountReportUtils.report(context, "getAccounts",
						new ErrorReport(null, "unconnected", "正在建立连接或连接失败"));
				disconnect();
				connectAsync(context);
			}
		} catch (Exception e) {
			disconnect();
			result = null;
		}
		return result;
	}

	class SsoConnection implements SsoEventListener {
		private final AccountManagerClient client;
		/**
		 * answered turns true on any callback. failed turns true only on onConnectionFailed, and
		 * any later callback clears it.
		 */
		private boolean answered;
		private boolean failed;

		SsoConnection(Context context, Looper looper) {
			client = new AccountManagerClient(context, this, looper);
		}

		boolean isFailed() {
			return failed;
		}

		/**
		 * Marks the connection as answered and not failed just before disconnect drops it.
		 */
		void reset() {
			failed = false;
			answered = true;
		}

		boolean hasAnswered() {
			return answered;
		}

		AccountManagerClient getClient() {
			return client;
		}

		@Override
		public void onConnected() {
			answered = true;
			failed = false;
		}

		@Override
		public void onConnectionFailed() {

			answered = true;
			failed = true;
		}

		@Override
		public void onStateChanged(int newState) {
			answered = true;
			failed = false;
		}
	}

}
