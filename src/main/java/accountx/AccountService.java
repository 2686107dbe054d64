/*
 * Defines the cross-process calls of the SSO service and their hand-written Binder plumbing. A
 * caller gets an AccountService from AccountServiceStub.asInterface. In the same process that is
 * the local stub itself; otherwise it is a Proxy that packs the arguments into a Parcel,
 * transacts, and unpacks the reply. The service side extends AccountServiceStub, whose onTransact
 * unpacks the same arguments in the same order and calls the implementation. Every call except
 * isServiceReady ends its arguments with a callback binder. Every reply starts with the exception
 * marker that writeNoException writes and readException checks.
 */
package accountx;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.qihoo360.accounts.QihooAccount;

/**
 * Binder interface of the SSO service that other apps bind to. Stub and Proxy write and read each
 * call's arguments in the same order.
 */
public interface AccountService extends IInterface {

    String getUserData(QihooAccount account, String key, String clientInfo, ServiceCallback callback) throws RemoteException;

    void addAccount(Bundle extras, String clientInfo, ServiceCallback callback) throws RemoteException;

    void setUserData(QihooAccount account, String key, String value, String clientInfo, ServiceCallback callback) throws RemoteException;

    void authorize(String pkg, ServiceCallback callback) throws RemoteException;

    boolean isServiceReady() throws RemoteException;

    boolean hasUserData(QihooAccount account, String key, ServiceCallback callback) throws RemoteException;

    boolean removeUserData(QihooAccount account, String key, ServiceCallback callback) throws RemoteException;

    QihooAccount[] listAccounts(String clientInfo, ServiceCallback callback) throws RemoteException;

    void logout(QihooAccount account, String clientInfo, ServiceCallback callback) throws RemoteException;

    /**
     * Service-side base class: an implementation extends it, fills in the interface methods and is
     * returned as the binder that clients receive.
     */
    abstract class AccountServiceStub extends Binder implements AccountService {
        /**
         * Each proxy call writes this descriptor as its interface token and enforceInterface
         * checks it, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "accountx.AccountService";
        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION. onTransact's range check relies
         * on getUserData being lowest and logout highest, so a new call must get a code inside
         * that range or the check must be widened.
         */
        static final int TRANSACTION_getUserData = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_addAccount = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setUserData = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_authorize = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isServiceReady = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_hasUserData = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_removeUserData = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_listAccounts = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_logout = IBinder.FIRST_CALL_TRANSACTION + 8;

        public AccountServiceStub() {
            // Registering this object under the descriptor is what lets queryLocalInterface find
            // it from the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process,
         * and a Proxy otherwise.
         */
        public static AccountService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof AccountService) {
                return (AccountService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads the presence flag written by Proxy.begin: 0 means null, and any other value is
         * followed by the account's parcel data.
         */
        private static QihooAccount readAccount(Parcel data) {
            return data.readInt() != 0 ? QihooAccount.CREATOR.createFromParcel(data) : null;
        }

        /**
         * Reads the callback binder that Proxy.call writes after all other arguments.
         */
        private static ServiceCallback readCallback(Parcel data) {
            return ServiceCallback.ServiceCallbackStub.asInterface(data.readStrongBinder());
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor, so a caller can ask which
            // interface the binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range go to Binder's default handling and are not
            // checked for the interface token.
            if (code < TRANSACTION_getUserData || code > TRANSACTION_logout) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getUserData: {
                    // Java evaluates arguments left to right, so the reads happen in the order the
                    // proxy wrote them: account, key, client info, then callback.
                    String result = getUserData(readAccount(data), data.readString(), data.readString(), readCallback(data));
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_addAccount: {
                    // The bundle uses the same 1/0 presence flag as accounts, followed by the
                    // bundle's own parcel data.
                    Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    addAccount(extras, data.readString(), readCallback(data));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUserData:
                    setUserData(readAccount(data), data.readString(), data.readString(), data.readString(), readCallback(data));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_authorize:
                    authorize(data.readString(), readCallback(data));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isServiceReady: {
                    boolean result = isServiceReady();
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0, and the proxy treats any non-zero value as
                    // true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_hasUserData: {
                    boolean result = hasUserData(readAccount(data), data.readString(), readCallback(data));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeUserData: {
                    boolean result = removeUserData(readAccount(data), data.readString(), readCallback(data));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_listAccounts: {
                    QihooAccount[] result = listAccounts(data.readString(), readCallback(data));
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE tells each account's writeToParcel that it is
                    // a return value. A null array is written as length -1 and read back as null
                    // by createTypedArray.
                    reply.writeTypedArray(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Only TRANSACTION_logout reaches default, because the range check above has
                // already let through only the nine codes and the other eight have their own
                // cases.
                default:
                    logout(readAccount(data), data.readString(), readCallback(data));
                    reply.writeNoException();
                    return true;
            }
        }

        /**
         * Client side of a remote service: each method writes its arguments in the order
         * onTransact reads them and returns the decoded reply.
         */
        static class Proxy implements AccountService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Starts a call: the interface token, then the account (or its absence) if one is given. */
            private static Parcel begin(boolean hasAccount, QihooAccount account) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                // Methods without an account pass false, so nothing is written here and their
                // argument layout carries no flag.
                if (hasAccount) {
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                }
                return data;
            }

            /** Sends the call with the callback last and returns the reply after its exception check. */
            private Parcel call(int code, Parcel data, ServiceCallback callback) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Writing the callback here puts it after every other argument, the position
                    // readCallback expects; a missing callback goes as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(code, data, reply, 0);
                    // readException rethrows an exception reported by the service side, so the
                    // result is read only after it succeeds.
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public String getUserData(QihooAccount account, String key, String clientInfo, ServiceCallback callback) throws RemoteException {
                Parcel data = begin(true, account);
                data.writeString(key);
                data.writeString(clientInfo);
                // The reply holds the string written after writeNoException.
                Parcel reply = call(TRANSACTION_getUserData, data, callback);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public void addAccount(Bundle extras, String clientInfo, ServiceCallback callback) throws RemoteException {
                Parcel data = begin(false, null);
                if (extras != null) {
                    data.writeInt(1);
                    extras.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                data.writeString(clientInfo);
                // These calls return nothing, so the reply is recycled right after its exception
                // check.
                call(TRANSACTION_addAccount, data, callback).recycle();
            }

            @Override
            public void setUserData(QihooAccount account, String key, String value, String clientInfo, ServiceCallback callback) throws RemoteException {
                Parcel data = begin(true, account);
                data.writeString(key);
                data.writeString(value);
                data.writeString(clientInfo);
                call(TRANSACTION_setUserData, data, callback).recycle();
            }

            @Override
            public void authorize(String pkg, ServiceCallback callback) throws RemoteException {
                Parcel data = begin(false, null);
                data.writeString(pkg);
                call(TRANSACTION_authorize, data, callback).recycle();
            }

            @Override
            public boolean isServiceReady() throws RemoteException {
                // This call takes no account and no callback, so it skips begin and call and
                // writes only the token, which matches the stub reading nothing.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isServiceReady, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean hasUserData(QihooAccount account, String key, ServiceCallback callback) throws RemoteException {
                Parcel data = begin(true, account);
                data.writeString(key);
                Parcel reply = call(TRANSACTION_hasUserData, data, callback);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean removeUserData(QihooAccount account, String key, ServiceCallback callback) throws RemoteException {
                Parcel data = begin(true, account);
                data.writeString(key);
                Parcel reply = call(TRANSACTION_removeUserData, data, callback);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public QihooAccount[] listAccounts(String clientInfo, ServiceCallback callback) throws RemoteException {
                Parcel data = begin(false, null);
                data.writeString(clientInfo);
                Parcel reply = call(TRANSACTION_listAccounts, data, callback);
                // createTypedArray reads what writeTypedArray wrote on the service side and
                // rebuilds each account with QihooAccount.CREATOR.
                QihooAccount[] result = reply.createTypedArray(QihooAccount.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public void logout(QihooAccount account, String clientInfo, ServiceCallback callback) throws RemoteException {
                Parcel data = begin(true, account);
                data.writeString(clientInfo);
                call(TRANSACTION_logout, data, callback).recycle();
            }
        }
    }
}
