/*
 * Defines cross-process queries for package info, package uid, process and host names, and extra
 * data keyed by a string. Stub.asInterface returns either the local object or a Proxy. Each Proxy
 * method writes the token and its arguments, makes a blocking transact and reads the reply.
 * Stub.onTransact reads the same fields in the same order, calls the subclass's implementation and
 * writes the result. Every call here is two-way, so exceptions written by the remote side come
 * back through readException.
 */
package accountx;

import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for host and package queries. For each call, field order must match between Stub
 * and Proxy, and both processes must share DESCRIPTOR and the codes below.
 */
public interface IHostManager extends IInterface {

    /**
     * May return null. A null crosses the binder as a lone 0 marker.
     */
    PackageInfo getPackageInfo(int userId, String pkg) throws RemoteException;


    /**
     * getProcessName and getHostName each send one string and get one string back, and neither
     * side checks the argument.
     */
    String getProcessName(String host) throws RemoteException;


    int getPackageUid(int userId, String pkg) throws RemoteException;


    String getHostName(String pkg) throws RemoteException;


    /**
     * May return null, which uses the same marker layout as getPackageInfo.
     */
    Bundle queryExtras(String key) throws RemoteException;


    /**
     * Server-side base class. A subclass implements the five queries, and onTransact maps each
     * incoming code onto one of them.
     */
    abstract class Stub extends Binder implements IHostManager {
        /**
         * Proxy writes this token first in every call, and enforceInterface throws a
         * SecurityException when the incoming token differs.
         */
        private static final String DESCRIPTOR = "com.qihoo.browpf.hostmanager.IHostManager";
        /**
         * getProcessName takes offset 0 and getPackageInfo offset 1, which is not declaration
         * order. Offsets 0 through 4 are each used once.
         */
        static final int TRANSACTION_getProcessName = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_getPackageInfo = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getPackageUid = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getHostName = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_queryExtras = (IBinder.FIRST_CALL_TRANSACTION + 4);
        /**
         * A binder in this process returns the local object, a remote one is wrapped in Proxy,
         * and null gives null.
         */
        public static IHostManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means an object is registered in this process under DESCRIPTOR.
            // The instanceof check keeps out any other type registered under the same name.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IHostManager) {
                return ((IHostManager) iin);
            }
            return new Proxy(obj);
        }
        /**
         * Each case reads the arguments in Proxy's write order: userId before the package name for
         * the two package calls, and a single string for the rest. A code that matches no case
         * falls through to Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // PackageInfo is sent as a 1 marker followed by its parcel, or as a lone 0 marker
                // for null. Proxy reads the marker before deciding whether to rebuild the object.
                case TRANSACTION_getPackageInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    String packageName = data.readString();
                    PackageInfo _result = getPackageInfo(userId, packageName);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a
                        // return value.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getPackageUid: {
                    data.enforceInterface(DESCRIPTOR);
                    int userId = data.readInt();
                    String packageName = data.readString();
                    // The uid int goes back unchanged after the no-exception marker.
                    int _result = getPackageUid(userId, packageName);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getProcessName: {
                    data.enforceInterface(DESCRIPTOR);
                    String host = data.readString();
                    String process = getProcessName(host);
                    reply.writeNoException();
                    reply.writeString(process);
                    return true;
                }
                case TRANSACTION_getHostName: {
                    data.enforceInterface(DESCRIPTOR);
                    String process = data.readString();
                    String host = getHostName(process);
                    reply.writeNoException();
                    reply.writeString(host);
                    return true;
                }
                // Uses the same marker layout as getPackageInfo: 1 and the bundle, or 0 for null.
                case TRANSACTION_queryExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    String key;
                    key = data.readString();
                    Bundle state = queryExtras(key);
                    reply.writeNoException();
                    if (state != null) {
                        reply.writeInt(1);
                        state.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }
        /**
         * Client side for a binder in another process. Every method obtains a data parcel and a
         * reply parcel and recycles both in finally, whether or not transact or readException
         * throws.
         */
        private static class Proxy implements IHostManager {
            private IBinder binder;

            Proxy(IBinder remote) {
                binder = remote;
            }

            /**
             * Writes userId and then the package name. After readException, a nonzero marker means
             * a PackageInfo follows, which CREATOR rebuilds. Otherwise null is returned.
             */
            @Override
            public PackageInfo getPackageInfo(int userId, String packageName) throws RemoteException {
                PackageInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    binder.transact(TRANSACTION_getPackageInfo, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = PackageInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Blocks until the reply arrives. readException rethrows a remote exception before the
             * string is read.
             */
            @Override
            public String getProcessName(String host) throws RemoteException {
                String process;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(host);
                    binder.transact(TRANSACTION_getProcessName, _data, _reply, 0);
                    _reply.readException();
                    process = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return process;
            }

            /**
             * Exposes the remote binder. Passing it to asInterface builds a new Proxy.
             */
            @Override
            public IBinder asBinder() {
                return binder;
            }

            /**
             * Returns the raw int from the reply. This side does not check for a missing package.
             */
            @Override
            public int getPackageUid(int userId, String packageName) throws RemoteException {
                int uid;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    binder.transact(TRANSACTION_getPackageUid, _data, _reply, 0);
                    _reply.readException();
                    uid = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return uid;
            }

            /**
             * Sends the string and returns the string reply, which may be null.
             */
            @Override
            public String getHostName(String process) throws RemoteException {
                String host;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(process);
                    binder.transact(TRANSACTION_getHostName, _data, _reply, 0);
                    _reply.readException();
                    host = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return host;
            }

            /**
             * Uses the same marker layout as getPackageInfo: 0 gives null, and nonzero means a
             * Bundle follows.
             */
            @Override
            public Bundle queryExtras(String key) throws RemoteException {
                Bundle state;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    binder.transact(TRANSACTION_queryExtras, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        state = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        state = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return state;
            }

        }
    }
}
