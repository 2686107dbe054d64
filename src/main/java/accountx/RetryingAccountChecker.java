/*
 * Detaches an account on a new thread, retrying up to maxRetries times with a sleep of
 * retryDelayMs before each try, and reports true or false once. The wrapping callback releases the
 * SsoAccountManager before passing on the result.
 */
package accountx;

import android.content.Context;
import android.os.Handler;

import com.qihoo360.accounts.QihooAccount;

public class RetryingAccountChecker implements AccountCheckerApi {
	private int retryDelayMs = 1000;
	private int maxRetries = 5;
	private Handler handler = new Handler();

	private void checkWithRetry(final SsoAccountManager manager,
			final QihooAccount account, final int retryCount,
			final CheckResultCallback<Boolean> callback) {
		// With the defaults, tries run at retryCount 0 to 4, each after a 1000 ms sleep. If all
		// five fail, about 5 s pass and false is reported.
		Boolean result = false;

		// 只做有限次的重试
		if (retryCount < maxRetries) {
			try {
				Thread.sleep(retryDelayMs);
			} catch (Exception e) {
				// ignore
			}

			// Each failed try recurses with the next count and returns, so onResult runs only
			// once, in the deepest call.
			if (!manager.detachAccount(account)) {
				checkWithRetry(manager, account, retryCount + 1, callback);
				return;
			}

			result = true;
		}

		callback.onResult(result);

	}

	@Override
	public void checkAccount(Context context, final QihooAccount account,
			final CheckResultCallback<Boolean> callback) {
		final SsoAccountManager manager = SsoAccountManager.getInstance(context);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				checkWithRetry(manager, account, 0,
						new CheckResultCallback<Boolean>() {

							@Override
							public void onResult(Boolean result) {

								manager.release();

								if (callback != null) {
									callback.onResult(result);
								}
							}
						});
			}
		});
		thread.start();

	}

}
