/*
 * Binder interface in the standard AIDL shape for one call, send(Request), which returns a
 * Response. Stub is the receiving side: onTransact unpacks the request and dispatches to the
 * implementor's send. Stub.Proxy is the calling side: it writes the request into a Parcel,
 * transacts, and reads the reply. asInterface joins them: it returns the local object when caller
 * and implementor share a process, and a Proxy otherwise.
 */
package accountx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.messenger.internal.call.Request;
import com.qihoo.messenger.internal.call.Response;

public interface MessengerChannel extends IInterface {

    Response send(com.qihoo.messenger.internal.call.Request request) throws RemoteException;

    abstract class Stub extends Binder implements MessengerChannel {

        /**
         * Interface token that Proxy writes and onTransact checks. Both ends must use the same
         * string, or enforceInterface throws SecurityException.
         */
        private static final String DESCRIPTOR = "com.qihoo.messenger.Channel";
        private static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static MessengerChannel asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds the Stub only in its own process, so same-process calls
            // skip parcelling entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof MessengerChannel))) {
                return ((MessengerChannel) iin);
            }
            return new MessengerChannel.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_send:
                    data.enforceInterface(DESCRIPTOR);
                    com.qihoo.messenger.internal.call.Request _arg0;
                    // A leading int tells whether a Request follows: 0 means null, anything else
                    // means a parcelled Request. Proxy writes 1 or 0 to match.
                    if ((0 != data.readInt())) {
                        _arg0 = com.qihoo.messenger.internal.call.Request.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    Response _result = this.send(_arg0);
                    // writeNoException must come first so that the Proxy's readException finds the
                    // status header. The result then uses the same 1/0 presence flag.
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
            }
            // Codes other than the two above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static MessengerChannel getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        static class Proxy implements MessengerChannel {

            /**
             * Null by default. When set, it serves a call only if transact returns false.
             */
            public static MessengerChannel sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public Response send(com.qihoo.messenger.internal.call.Request req) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Response _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((req != null)) {
                        _data.writeInt(1);
                        req.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(Stub.TRANSACTION_send, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().send(req);
                    }
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Response.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    // Both Parcels go back to the pool in finally, including when the fallback
                    // implementation answers or readException rethrows a remote exception.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

    }
}
