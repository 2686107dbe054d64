/*
 * Adapts a platform ValueCallback to the generic m interface, forwarding each value to
 * onReceiveValue.
 */
package accountx;

import android.webkit.ValueCallback;

import com.qihoo.webkit.m;

public class ValueCallbackWrapper<T> implements m<T> {

    private ValueCallback<T> callback;

    public ValueCallbackWrapper(ValueCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void a(T value) {
        // With a null callback, a(...) does nothing.
        if (callback != null) {
            callback.onReceiveValue(value);
        }
    }


}
