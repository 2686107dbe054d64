/*
 * Listens for two account broadcast actions and passes them to a ServiceEventListener. The updated
 * action carries a reason and a changed-account int. The canceled action carries a request serial
 * number. The receiver is registered as soon as the object is built, and unregister must be called
 * with the same context to stop it.
 */
package accountx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 账户回调监听注册器
 */
public class AccountBroadcastRegistrar {

	private final ServiceEventListener listener;
	private final ActionReceiver receiver;
	private final Context context;

	class ActionReceiver extends BroadcastReceiver {

		private ActionReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			try {
				String action = intent.getAction();

				// Extras that are missing read as 0. Any exception thrown while reading or
				// forwarding is swallowed, so a bad broadcast never reaches the caller.
				if ("com.qihoo360.accounts.action.ACCOUNTS_UPDATED".equals(action)) {
					int reason = intent.getIntExtra("reason", 0);
					int account = intent.getIntExtra(
							"key_accounts_changed_account", 0);
					if (listener != null) {
						listener.onAccountsUpdated(reason, account);
					}
				} else if ("com.qihoo360.accounts.action.OPERATION_CANCELED"
						.equals(action)) {

					long requestSn = intent.getLongExtra("request_sn", 0L);
					if (listener != null) {
						listener.onOperationCanceled(requestSn);
					}

				}
			} catch (Exception e) {
			}

		}
	}

	public AccountBroadcastRegistrar(Context context,
			ServiceEventListener listener) {

		this.context = context;
		this.listener = listener;
		receiver = new ActionReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.qihoo360.accounts.action.ACCOUNTS_UPDATED");
		filter.addAction("com.qihoo360.accounts.action.OPERATION_CANCELED");
		context.registerReceiver(receiver, filter);
	}

	/**
	 * Swallows the exception the platform throws for a receiver that is not registered, so a
	 * second call does nothing.
	 */
	public final void unregister() {
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}

}
