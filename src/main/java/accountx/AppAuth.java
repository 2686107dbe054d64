package accountx;

import android.app.Activity;

/**
 * An auth that signs in through the platform's app for an activity result: the app's errors come
 * with RESULT_OK, and a cancel with RESULT_CANCELED. Each subclass implements its SDK's listener
 * through these two methods and its own onComplete.
 */
abstract class AppAuth extends PlatformAuth {

    public void onError(int code, String message) {
        fail(Activity.RESULT_OK, code, message);
    }

    public void onCancel() {
        cancel(Activity.RESULT_CANCELED);
    }
}
