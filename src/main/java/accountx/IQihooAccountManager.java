/*
 * Defines a cross-process account service contract and the Binder plumbing that carries it. A
 * caller gets an IQihooAccountManager from Stub.asInterface: the service object itself when it
 * lives in the same process, or otherwise a Proxy around the remote IBinder. Each Proxy method
 * writes the interface token and then its arguments in a fixed order, sends them with transact
 * under a per-method code, and reads the exception marker and any result from the reply.
 * Stub.onTransact receives that parcel, checks the token, reads the arguments in the same order,
 * calls the concrete implementation, and writes the marker and result back. Nullable objects
 * travel behind an int presence flag, booleans as ints and callbacks as strong binders.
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
 * Binder interface for account operations across processes. Stub and Proxy must write and read
 * each call's arguments in exactly the same order and types.
 */
public interface IQihooAccountManager extends IInterface {
	
	/**
	 * The reply for this call holds only the exception marker. The four values after the account
	 * are read back by Stub strictly by position: loginText, shouldShowSign, sourcePageName, then
	 * the callback binder.
	 */
	public void requestLogin(QihooAccount account, String loginText, String shouldShowSign, String sourcePageName, IAccountCallback callback) throws RemoteException;
	
	/**
	 * The returned string is written by Stub after the exception marker and read by Proxy with
	 * readString, so a null result comes back as null.
	 */
	public String requestToken(QihooAccount account, String authType, String sourcePageName, IAccountCallback callback) throws RemoteException;
	 
	/**
	 * params may be null. It is then sent as a single 0 flag with no Bundle bytes after it.
	 */
	public void performAction(Bundle params, String action, IAccountCallback callback) throws RemoteException;
	
	/**
	 * Sends no presence flag. The tag string comes straight after the token, followed by the
	 * callback binder.
	 */
	public void registerCallback(String tag, IAccountCallback callback) throws RemoteException;
	
    public boolean isAvailable() throws RemoteException;
    
	/**
	 * The result crosses as int 1 or 0, and Proxy turns any non-zero value back into true.
	 */
	public boolean verifyAccount(QihooAccount account, String coreParams, IAccountCallback callback) throws RemoteException;

	public boolean removeAccount(QihooAccount account, String sourcePageName, IAccountCallback callback) throws RemoteException;
	    
	/**
	 * Stub writes the array with writeTypedArray and Proxy rebuilds it with createTypedArray. A
	 * null array therefore comes back as null, and an empty one as a zero-length array.
	 */
	public QihooAccount[] getAccounts(String sourcePageName, IAccountCallback callback) throws RemoteException;
	/**
	 * Like requestLogin, this returns no value, and the reply carries only the exception marker.
	 */
	public void updateAccount(QihooAccount account, String sourcePageName, IAccountCallback callback) throws RemoteException;
	
	/**
	 * Server-side base: a concrete service extends Stub and implements the interface methods, and
	 * incoming transactions reach them through onTransact.
	 */
	abstract class Stub extends Binder implements IQihooAccountManager {
		/**
		 * Written first into every request and checked by enforceInterface. Client and service
		 * must use the identical string, or every call fails that check.
		 */
		private static final String DESCRIPTOR = "com.qihoo360.accounts.IQihooAccountManager";
		
		public Stub() {
	        // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
	        // asInterface find it when caller and service share a process.
	        this.attachInterface(this, DESCRIPTOR);
	    }
		
		/**
		 * For an in-process binder the local object is returned directly, so calls skip parceling.
		 * Otherwise the binder is wrapped in Proxy.
		 */
		public static IQihooAccountManager asInterface(IBinder obj) {
			if ((obj==null)) {
	            return null;
	        }
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
	        // The instanceof check covers a local object registered under this descriptor that
	        // does not implement the interface; such a binder is wrapped in Proxy instead.
	        if (((iin!=null)&&(iin instanceof IQihooAccountManager))) {
	            return ((IQihooAccountManager)iin);
	        }
			return new Proxy(obj);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)throws RemoteException {
			// Each case mirrors one Proxy method: check the token, read the arguments in the order
			// Proxy wrote them, call the implementation, then write the exception marker followed
			// by any result.
			switch (code)
	        {
	            case INTERFACE_TRANSACTION:
	            {
	                // Answers the framework's descriptor query with the token without calling any
	                // interface method.
	                reply.writeString(DESCRIPTOR);
	                return true;
	            }
	            case TRANSACTION_requestLogin:
	            {
	                // enforceInterface consumes the token Proxy wrote first and throws
	                // SecurityException if it differs, so no argument is read from a request with
	                // the wrong token.
	                data.enforceInterface(DESCRIPTOR);
	                QihooAccount account;
	                // A leading int says whether a QihooAccount follows. 0 means null, and any other
	                // value means the parcelled QihooAccount comes next, mirroring the writeInt(1) or
	                // writeInt(0) in Proxy.
	                if (0!=data.readInt()) {
	                    account = QihooAccount.CREATOR.createFromParcel(data);
	                } else {
	                    account = null;
	                }
	                // Java evaluates arguments left to right, so the three readString calls
	                // consume loginText, shouldShowSign and sourcePageName in the order Proxy
	                // wrote them. Reordering the arguments here changes which value each parameter
	                // receives.
	                requestLogin(account, 
	                		data.readString(),//loginText
	                		data.readString(),//shouldShowSign
	                		data.readString(),//sourcePageName
	                		IAccountCallback.Stub.asInterface( data.readStrongBinder())
	                	);
	                reply.writeNoException();
	                return true;
	            }
	            case TRANSACTION_requestToken:
	            {
	                data.enforceInterface(DESCRIPTOR);
	                QihooAccount account;
	                if (0!=data.readInt()) {
	                    account = QihooAccount.CREATOR.createFromParcel(data);
	                } else {
	                    account = null;
	                }
	                // For a null account the flag is 0 and no account bytes follow, so the first
	                // readString here already yields the auth-type string.
	                String _result = requestToken(account, 
	                		data.readString(),//coreAuthTpl
	                		data.readString(),//sourcePageName
	                		IAccountCallback.Stub.asInterface( data.readStrongBinder())
	                	);
	                // The marker goes before the result because Proxy calls readException before
	                // readString.
	                reply.writeNoException();
	                reply.writeString(_result);
	                return true;
	            }
	            case TRANSACTION_performAction:
	            {
	                data.enforceInterface(DESCRIPTOR);
	                Bundle params;
	                // The Bundle uses the same presence flag as QihooAccount.
	                if ((0!=data.readInt())) {
	                    params = Bundle.CREATOR.createFromParcel(data);
	                } else {
	                    params = null;
	                }
	                performAction(params, data.readString(), IAccountCallback.Stub.asInterface( data.readStrongBinder()));
	                reply.writeNoException();
	                return true;
	            }
	            case TRANSACTION_registerCallback:
	            {
	                data.enforceInterface(DESCRIPTOR);
	                registerCallback(data.readString(), IAccountCallback.Stub.asInterface( data.readStrongBinder()));
	                reply.writeNoException();
	                return true;
	            }
	            case TRANSACTION_isAvailable:
	            {
	                data.enforceInterface(DESCRIPTOR);
	                boolean _result = this.isAvailable();
	                reply.writeNoException();
	                // Booleans travel as int 1 or 0, and Proxy treats any non-zero int as true.
	                reply.writeInt(((_result)?(1):(0)));
	                return true;
	            }
	            case TRANSACTION_verifyAccount:
	            {
	                data.enforceInterface(DESCRIPTOR);
	                QihooAccount account;
	                if ((0!=data.readInt())) {
	                    account = QihooAccount.CREATOR.createFromParcel(data);
	                } else {
	                    account = null;
	                }
	                boolean _result = this.verifyAccount(account, data.readString(), IAccountCallback.Stub.asInterface( data.readStrongBinder()));
	                reply.writeNoException();
	                reply.writeInt(((_result)?(1):(0)));
	                return true;
	            }
	            case TRANSACTION_getAccounts:
	            {
	                data.enforceInterface(DESCRIPTOR);
	                // There is no account flag here. The request starts directly with the string,
	                // matching Proxy.getAccounts, which sends no account.
	                QihooAccount[] _result = this.getAccounts(
	                		data.readString(), 
	                		IAccountCallback.Stub.asInterface( data.readStrongBinder())
	                	);
	                reply.writeNoException();
	                // writeTypedArray writes the length first (-1 for a null array) and then each
	                // element behind its own presence flag. PARCELABLE_WRITE_RETURN_VALUE marks
	                // the elements as a return value.
	                reply.writeTypedArray(_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	                return true;
	            }
	            case TRANSACTION_removeAccount:
	            {
	                data.enforceInterface(DESCRIPTOR);
	                QihooAccount account;
	                if ((0!=data.readInt())) {
	                    account = QihooAccount.CREATOR.createFromParcel(data);
	                } else {
	                    account = null;
	                }
	                boolean _result = this.removeAccount(account, 
	                		data.readString(), 
	                		IAccountCallback.Stub.asInterface( data.readStrongBinder())
	                	);
	                reply.writeNoException();
	                reply.writeInt(((_result)?(1):(0)));
	                return true;
	            }
	            case TRANSACTION_updateAccount:
	            {
	                data.enforceInterface(DESCRIPTOR);
	                QihooAccount account;
	                if (0!=data.readInt()) {
	                    account = QihooAccount.CREATOR.createFromParcel(data);
	                } else {
	                    account = null;
	                }
	                this.updateAccount(account, 
	                		data.readString(), 
	                		IAccountCallback.Stub.asInterface( data.readStrongBinder())
	                	);
	                reply.writeNoException();
	                return true;
	            }
	        }
			// Codes not listed above fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
		 
		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION and are shared by Stub and Proxy. A peer
		 * built with a different numbering would dispatch calls to the wrong case, so existing
		 * values must keep their offsets.
		 */
		static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
	    static final int TRANSACTION_getAccounts = (IBinder.FIRST_CALL_TRANSACTION + 1);
	    static final int TRANSACTION_performAction = (IBinder.FIRST_CALL_TRANSACTION + 2);
	    static final int TRANSACTION_verifyAccount = (IBinder.FIRST_CALL_TRANSACTION + 3);
	    static final int TRANSACTION_removeAccount = (IBinder.FIRST_CALL_TRANSACTION + 4);
	    static final int TRANSACTION_updateAccount = (IBinder.FIRST_CALL_TRANSACTION + 5);
	    static final int TRANSACTION_requestToken = (IBinder.FIRST_CALL_TRANSACTION + 6);
	    static final int TRANSACTION_requestLogin = (IBinder.FIRST_CALL_TRANSACTION + 7);
	    static final int TRANSACTION_isAvailable = (IBinder.FIRST_CALL_TRANSACTION + 8);
	    
		/**
		 * Client side: turns each interface call into a transact on the remote binder. Flags 0
		 * make the call blocking, so the caller waits for the reply.
		 */
		private static class Proxy implements IQihooAccountManager {
			private IBinder remote;
			Proxy(IBinder remote) {
				this.remote=remote;
			}
			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public boolean isAvailable() throws RemoteException {
				// Parcels come from a shared pool via obtain and are returned in finally, even
				// when transact or readException throws.
				Parcel _data = Parcel.obtain();
	            Parcel _reply = Parcel.obtain();
	            boolean _result;
	            try {
	                _data.writeInterfaceToken(DESCRIPTOR);
	                this.remote.transact(TRANSACTION_isAvailable, _data, _reply, 0);
	                // readException rethrows an exception reported by the service before any
	                // result is read.
	                _reply.readException();
	                _result = (0!=_reply.readInt());
	            }
	            finally {
	                _reply.recycle();
	                _data.recycle();
	            }
	            return _result;
			}


			@Override
			public boolean verifyAccount(QihooAccount account, String sourcePageName, IAccountCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The account is written with flags 0 right after the 1, with no length
					// prefix, so the service must read it with QihooAccount.CREATOR immediately
					// after the flag.
					if (account!=null) {
						data.writeInt(1);
						account.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					data.writeString(sourcePageName);
					// A null callback is sent as a null binder rather than omitted, so this slot
					// still lines up with the service's readStrongBinder.
					data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
					this.remote.transact(TRANSACTION_verifyAccount, data, reply, 0);
					reply.readException();
					return (0!=reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			@Override
			public boolean removeAccount(QihooAccount account, String sourcePageName, IAccountCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if ((account!=null)) {
						data.writeInt(1);
						account.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					data.writeString(sourcePageName);
					data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
					this.remote.transact(TRANSACTION_removeAccount, data, reply, 0);
					reply.readException();
					return (0!=reply.readInt());
				} finally {
					reply.recycle();
					data.recycle();
				}
			}



			@Override
			public QihooAccount[] getAccounts(String sourcePageName, IAccountCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				QihooAccount[] result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(sourcePageName);
					data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
					this.remote.transact(TRANSACTION_getAccounts, data, reply, 0);
					reply.readException();
					// createTypedArray reads the length and per-element flags written by
					// writeTypedArray; a length of -1 yields null.
					result = reply.createTypedArray(QihooAccount.CREATOR);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}
			
			@Override
			public void updateAccount(QihooAccount account, String sourcePageName, IAccountCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if ((account!=null)) {
						data.writeInt(1);
						account.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					data.writeString(sourcePageName);
					data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
					this.remote.transact(TRANSACTION_updateAccount, data, reply, 0);
					// There is no result to read. The reply is awaited only so that a service-side
					// exception surfaces here.
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String requestToken(QihooAccount account, String coreAuthTpl, String sourcePageName, IAccountCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if ((account!=null)) {
						data.writeInt(1);
						account.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// Written after the account and before sourcePageName, matching the two
					// readString calls in the requestToken case of onTransact.
					data.writeString(coreAuthTpl);
					data.writeString(sourcePageName);
					data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
					this.remote.transact(TRANSACTION_requestToken, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void requestLogin(QihooAccount account, String loginText, String shouldShowSign, String sourcePageName, IAccountCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
		        Parcel reply = Parcel.obtain();
		        try {
		            data.writeInterfaceToken(DESCRIPTOR);
		            if ((account!=null)) {
		                data.writeInt(1);
		                account.writeToParcel(data, 0);
		            } else {
		                data.writeInt(0);
		            }
		            // These three strings must keep this order, because onTransact reads them
		            // positionally.
		            data.writeString(loginText);
		            data.writeString(shouldShowSign);
		            data.writeString(sourcePageName);
		            data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
		            this.remote.transact(TRANSACTION_requestLogin, data, reply, 0);
		            reply.readException();
		        }
		        finally {
		            reply.recycle();
		            data.recycle();
		        }
				
			}
			
			@Override
			public void performAction(Bundle params, String action, IAccountCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if ((params!=null)) {
		                data.writeInt(1);
		                // The Bundle is written directly after the flag, and onTransact reads it
		                // back with Bundle.CREATOR.
		                params.writeToParcel(data, 0);
		            }
		            else {
		                data.writeInt(0);
		            }
					data.writeString(action);
					data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
					this.remote.transact(TRANSACTION_performAction, data, reply, 0);
					reply.readException();
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void registerCallback(String tag, IAccountCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(tag);
					data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
		            this.remote.transact(TRANSACTION_registerCallback, data, reply, 0);
		            reply.readException();
				} finally {
					reply.recycle();
		            data.recycle();
				}
				
			}

		}
	}
}
