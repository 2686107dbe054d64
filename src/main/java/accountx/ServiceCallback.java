/*
 * Binder interface through which a remote party receives onSuccess with an optional Bundle or
 * onError with two codes and a message. Proxy marshals each call into a Parcel under the interface
 * token and transacts it. The stub's onTransact unmarshals the fields in the same order and
 * dispatches them to the implementation. Both processes must agree on the descriptor, the
 * transaction codes and the argument order.
 */
package accountx;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the SSO service answers a calling app.
 */
public interface ServiceCallback extends IInterface {

    void onSuccess(Bundle data) throws RemoteException;

    void onError(int errorCode, int errorType, String errorMsg) throws RemoteException;

    abstract class ServiceCallbackStub extends Binder implements ServiceCallback {
        /**
         * Proxy writes this token and onTransact checks it with enforceInterface, so a mismatch
         * rejects the call.
         */
        private static final String DESCRIPTOR = "accountx.ServiceCallback";
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Codes start at FIRST_CALL_TRANSACTION and must match in both processes.
         */
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public ServiceCallbackStub() {
            // Registers this object for queryLocalInterface, so asInterface within the same
            // process returns it without a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder in the same process yields the local stub, and any other binder gets a
            // Proxy that transacts.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ServiceCallback) {
                return (ServiceCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's query for the interface descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    // An int flag comes first: nonzero means a Bundle follows, and zero means null
                    // was sent.
                    onSuccess(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order Proxy writes, errorCode, errorType and then the message;
                    // Java evaluates the arguments left to right.
                    onError(data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onSuccess, data, reply, 0);
                    // Rethrows here any exception the remote side wrote into the reply; after
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    // Both parcels return to the pool whether the transact succeeds or throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(int errorCode, int errorType, String errorMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(errorCode);
                    data.writeInt(errorType);
                    data.writeString(errorMsg);
                    remote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
