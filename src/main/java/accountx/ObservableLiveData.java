/*
 * Makes a and b public, each passing its value straight to LiveData.
 */
package accountx;

import android.arch.lifecycle.LiveData;

public class ObservableLiveData<T> extends LiveData<T> {

    @Override
    public void a(T value) {
        super.a(value);
    }

    @Override
    public void b(T value) {
        super.b(value);
    }
}
