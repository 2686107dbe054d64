/*
 * A callback that ignores both success and error, for calls that need a non-null callback.
 */
package accountx;

import android.os.Bundle;

public class EmptyAuthCallback extends ServiceCallback.ServiceCallbackStub {

	@Override
	public void onSuccess(Bundle data) {
	}

	@Override
	public void onError(int errorCode, int errorType, String errorMsg) {
	}
}
