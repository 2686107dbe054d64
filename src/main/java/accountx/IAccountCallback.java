/*
 * Declares the binder callback type and its Stub, which turns an IBinder into an IAccountCallback.
 * A binder whose Stub lives in this process yields that local object. Any other binder is wrapped
 * in a Proxy that only hands back the remote binder.
 */
package accountx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback an IQihooAccountManager caller hands in with its calls.
 */
public interface IAccountCallback extends IInterface {

    abstract class Stub extends Binder implements IAccountCallback {
        private static final String DESCRIPTOR = "com.qihoo360.accounts.IAccountCallback";

        public Stub() {
            // Registers this object under the descriptor so that asInterface in the same process
            // finds it directly instead of building a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null.
         */
        public static IAccountCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This finds an object only when a Stub was attached under the same descriptor in this
            // process.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAccountCallback) {
                return (IAccountCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IAccountCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
