/*
 * Defines cross-process calls for sessions identified by a long handle. The calls create and
 * release sessions, name them, and read or set night-mode brightness, theme mode, flags, title,
 * color and extras. A caller gets an implementation from Stub.asInterface, which wraps a remote
 * binder in Proxy. Each Proxy method writes the interface token and its arguments into a Parcel,
 * calls transact with that method's code, and reads the reply. On the serving side,
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the subclass's
 * implementation and writes back the result. The setters and release are sent one-way, so the
 * caller does not wait for them.
 */
package accountx;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for session and theme calls. For each call, Stub and Proxy must write and read
 * fields in the same order, and both processes must agree on DESCRIPTOR and the codes below.
 */
public interface IBrowserHelper extends IInterface {

    /**
     * The other calls each take a long session as their first argument.
     */
    long createSession(String host) throws RemoteException;
    String getSessionName(long session) throws RemoteException;
    void setSessionName(long session, String name) throws RemoteException;
    void setNightModeBrightnessValue(long session, int value) throws RemoteException;
    void setThemeMode(long session, int mode, String param) throws RemoteException;
    boolean isActive(long session) throws RemoteException;
    boolean isReady(long session) throws RemoteException;
    /**
     * The key is sent as an int after the session, and the int the implementation returns comes
     * back unchanged.
     */
    int queryFlag(long session, int key) throws RemoteException;

    boolean isNightMode(long session) throws RemoteException;
    int getNightModeBrightnessValue(long session) throws RemoteException;
    void release(long session) throws RemoteException;
    int getPriority(long session) throws RemoteException;
    String getThemeColor(long session) throws RemoteException;
    String getTitle(long session) throws RemoteException;
    /**
     * May return null. A null crosses the binder as a lone 0 marker, and Proxy turns it back into
     * null.
     */
    Bundle getExtras(long session) throws RemoteException;

    /**
     * Server-side base class. A subclass implements the interface methods, and onTransact turns
     * each incoming parcel into one of those calls.
     */
    abstract class Stub extends Binder implements IBrowserHelper {
        /**
         * Proxy writes this token first in every call. enforceInterface in onTransact throws a
         * SecurityException when the incoming token differs.
         */
        private static final String DESCRIPTOR = "com.qihoo.browpf.IBrowserHelper";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, and offsets 0 through 14 are each used
         * once but not in declaration order. For example, setSessionName is +4 while isActive is
         * +2. A code that matches no case falls through to Binder.onTransact.
         */
        static final int TRANSACTION_createSession = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getSessionName = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setSessionName = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setNightModeBrightnessValue = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setThemeMode = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isActive = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION + 3;
        /**
         * Offsets are written in hex here: 0x0b is 11, and getThemeColor, getTitle and getExtras
         * follow at 12, 13 and 14.
         */
        static final int TRANSACTION_queryFlag = IBinder.FIRST_CALL_TRANSACTION + 0x0b;
        static final int TRANSACTION_isNightMode = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getNightModeBrightnessValue = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getPriority = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getThemeColor = IBinder.FIRST_CALL_TRANSACTION + 0x0c;
        static final int TRANSACTION_getTitle = IBinder.FIRST_CALL_TRANSACTION + 0x0d;
        static final int TRANSACTION_getExtras = IBinder.FIRST_CALL_TRANSACTION + 0x0e;

        /**
         * When the binder lives in this process, the local object is returned directly and calls
         * skip parceling. Otherwise it is wrapped in Proxy. A null binder gives null.
         */
        public static IBrowserHelper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface gives a non-null result only for an object registered in this
            // process under DESCRIPTOR. The instanceof check keeps out any other type registered
            // under the same name.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBrowserHelper) {
                return ((IBrowserHelper) iin);
            }
            return new Proxy(obj);
        }

        /**
         * Dispatches an incoming call by its code. Each case checks the token first, reads the
         * arguments in the order Proxy wrote them, and calls the implementation. For two-way calls
         * it then writes the no-exception marker ahead of the result, which is the layout Proxy's
         * readException expects. Returning true tells the binder that the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's descriptor query. It is answered with the token and no argument
                // check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_createSession: {
                    data.enforceInterface(DESCRIPTOR);
                    String host;
                    host = data.readString();
                    long session = createSession(host);
                    // The marker comes first and the value second. Proxy calls readException
                    // before readLong, so swapping these two writes would misread the reply.
                    reply.writeNoException();
                    reply.writeLong(session);
                    return true;
                }
                case TRANSACTION_getSessionName: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    String name = getSessionName(session);
                    reply.writeNoException();
                    reply.writeString(name);
                    return true;
                }
                case TRANSACTION_isActive: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    boolean isActive = isActive(session);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false. Proxy treats any
                    // nonzero value as true.
                    reply.writeInt(isActive ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isReady: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    boolean isReady = isReady(session);
                    reply.writeNoException();
                    reply.writeInt(isReady ? 1 : 0);
                    return true;
                }
                // One-way call: the proxy passes no reply parcel, so nothing is written back, and
                // exceptions from setSessionName never reach the caller. The same applies to
                // setThemeMode, setNightModeBrightnessValue and release.
                case TRANSACTION_setSessionName: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    String name;
                    name = data.readString();
                    setSessionName(session, name);
                    return true;
                }
                case TRANSACTION_setThemeMode: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    int mode;
                    mode = data.readInt();
                    // Session, mode, param is the order the proxy writes them; reordering either
                    // side misreads the parcel.
                    String param = data.readString();
                    // param reaches the implementation as read, and may be null if the caller
                    // passed null.
                    setThemeMode(session, mode, param);
                    return true;
                }
                case TRANSACTION_isNightMode: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    boolean nightMode = isNightMode(session);
                    reply.writeNoException();
                    reply.writeInt(nightMode ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getNightModeBrightnessValue: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    int brightness = getNightModeBrightnessValue(session);
                    reply.writeNoException();
                    reply.writeInt(brightness);
                    return true;
                }
                // The brightness int is read after the session, matching the write order in Proxy.
                case TRANSACTION_setNightModeBrightnessValue: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    int value;
                    value = data.readInt();
                    setNightModeBrightnessValue(session, value);
                    return true;
                }
                // Like the setters, release writes nothing to the reply. The session value is
                // passed on without any check here.
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    release(session);
                    return true;
                }
                case TRANSACTION_getPriority: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    int priority = getPriority(session);
                    reply.writeNoException();
                    reply.writeInt(priority);
                    return true;
                }
                // The reply carries the int from queryFlag unchanged.
                case TRANSACTION_queryFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    // The key follows the session in the parcel, matching Proxy.queryFlag.
                    int key = data.readInt();
                    int flag = queryFlag(session, key);
                    reply.writeNoException();
                    reply.writeInt(flag);
                    return true;
                }
                case TRANSACTION_getThemeColor: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    String color = getThemeColor(session);
                    reply.writeNoException();
                    reply.writeString(color);
                    return true;
                }
                case TRANSACTION_getTitle: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    String title = getTitle(session);
                    reply.writeNoException();
                    reply.writeString(title);
                    return true;
                }
                case TRANSACTION_getExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    long session;
                    session = data.readLong();
                    Bundle extras = getExtras(session);
                    reply.writeNoException();
                    // A 1 marker comes before the bundle, and a lone 0 stands for null, so Proxy
                    // can tell a missing bundle from an empty one. Example: a null result writes
                    // only the no-exception marker followed by 0.
                    if (extras != null) {
                        reply.writeInt(1);
                        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the bundle as a
                        // return value.
                        extras.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation for a binder in another process. It holds only the binder.
         * Each call obtains parcels from the pool and recycles them in finally, even when transact
         * or readException throws.
         */
        private static class Proxy implements IBrowserHelper {
            private IBinder binder;

            Proxy(IBinder remote) {
                binder = remote;
            }

            /**
             * Two-way call: transact blocks until the remote side replies. readException rethrows
             * any exception the remote side wrote, so the long is read only on success.
             */
            @Override
            public long createSession(String host) throws RemoteException {
                long _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(host);
                    binder.transact(TRANSACTION_createSession, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The returned name is null when the remote side wrote a null string.
             */
            @Override
            public String getSessionName(long session) throws RemoteException {
                String name;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    binder.transact(TRANSACTION_getSessionName, _data, _reply, 0);
                    _reply.readException();
                    name = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return name;
            }

            /**
             * One-way call: with FLAG_ONEWAY and a null reply parcel, transact returns without
             * waiting for the remote side. Only _data is obtained, so only _data is recycled.
             */
            @Override
            public void setNightModeBrightnessValue(long session, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    _data.writeInt(value);
                    binder.transact(TRANSACTION_setNightModeBrightnessValue, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Sent one-way. param may be null, and writeString carries the null across, so the
             * stub reads it back as null.
             */
            @Override
            public void setThemeMode(long session, int mode, String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    _data.writeInt(mode);
                    _data.writeString(param);
                    binder.transact(TRANSACTION_setThemeMode, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Sent one-way like setNightModeBrightnessValue. name may be null.
             */
            @Override
            public void setSessionName(long session, String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    _data.writeString(name);
                    binder.transact(TRANSACTION_setSessionName, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Returns the remote binder, so asInterface on it builds a new Proxy rather than
             * returning this one.
             */
            @Override
            public IBinder asBinder() {
                return binder;
            }

            /**
             * Sends the session and then the key. The reply int is returned exactly as the
             * implementation produced it.
             */
            @Override
            public int queryFlag(long session, int key) throws RemoteException {
                int flag;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    _data.writeInt(key);
                    binder.transact(TRANSACTION_queryFlag, _data, _reply, 0);
                    _reply.readException();
                    flag = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return flag;
            }

            /**
             * Any nonzero reply int counts as true, while the stub only ever writes 1 or 0.
             */
            @Override
            public boolean isActive(long session) throws RemoteException {
                boolean state;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    binder.transact(TRANSACTION_isActive, _data, _reply, 0);
                    _reply.readException();
                    state = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return state;
            }

            /**
             * Same layout as isActive: a session goes out, and an int comes back that is read as a
             * boolean.
             */
            @Override
            public boolean isReady(long session) throws RemoteException {
                boolean state;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    binder.transact(TRANSACTION_isReady, _data, _reply, 0);
                    _reply.readException();
                    state = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return state;
            }


            /**
             * Same boolean layout as isActive, sent under its own code.
             */
            @Override
            public boolean isNightMode(long session) throws RemoteException {
                boolean nightMode;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    binder.transact(TRANSACTION_isNightMode, _data, _reply, 0);
                    _reply.readException();
                    nightMode = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return nightMode;
            }

            /**
             * Returns the raw int with no range check on this side.
             */
            @Override
            public int getNightModeBrightnessValue(long session) throws RemoteException {
                int brightness;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    binder.transact(TRANSACTION_getNightModeBrightnessValue, _data, _reply, 0);
                    _reply.readException();
                    brightness = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return brightness;
            }

            /**
             * One-way call: it returns without waiting for the remote side to act on the release.
             */
            @Override
            public void release(long session) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    binder.transact(TRANSACTION_release, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Two-way call that returns the remote int unchanged.
             */
            @Override
            public int getPriority(long session) throws RemoteException {
                int priority;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    binder.transact(TRANSACTION_getPriority, _data, _reply, 0);
                    _reply.readException();
                    priority = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return priority;
            }

            /**
             * Returns the string the implementation gave, possibly null, without parsing it as a
             * color.
             */
            @Override
            public String getThemeColor(long session) throws RemoteException {
                String color;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    binder.transact(TRANSACTION_getThemeColor, _data, _reply, 0);
                    _reply.readException();
                    color = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return color;
            }

            /**
             * Two-way call that returns a possibly null string.
             */
            @Override
            public String getTitle(long session) throws RemoteException {
                String title;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    binder.transact(TRANSACTION_getTitle, _data, _reply, 0);
                    _reply.readException();
                    title = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return title;
            }

            /**
             * Reads the marker int first. Nonzero means a bundle follows, which Bundle.CREATOR
             * rebuilds, and 0 means null. Example: a reply holding marker 1 and a one-entry bundle
             * yields a new Bundle with that entry.
             */
            @Override
            public Bundle getExtras(long session) throws RemoteException {
                Bundle extras;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(session);
                    binder.transact(TRANSACTION_getExtras, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        extras = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return extras;
            }
        }

    }

}
