/*
 * Defines a one-method Binder callback that carries a map of action counts across processes, with
 * the usual Stub and Proxy pair. Stub.asInterface turns an IBinder into the interface: it returns
 * the local object when the binder lives in this process and otherwise wraps it in a Proxy. The
 * Proxy writes the interface token and the map into a Parcel and sends FIRST_CALL_TRANSACTION.
 * Stub.onTransact checks the token, reads the map back, calls onActionCount and echoes the map in
 * the reply. When transact returns false and Proxy.defaultImpl is set, that implementation is
 * called instead.
 */
package accountx;

import java.util.Map;

public interface ActionCountCallback extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ActionCountCallback
  {
    /**
     * Cast an IBinder object into an ActionCountCallback interface,
     * generating a proxy if needed.
     */
    public static ActionCountCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A non-null result means the binder was registered in this process under the same
      // descriptor, so the call skips marshalling.
      android.os.IInterface iin = obj.queryLocalInterface("com.qihoo360.bylaw.IActionCountCallback");
      if (((iin!=null)&&(iin instanceof ActionCountCallback))) {
        return ((ActionCountCallback)iin);
      }
      return new Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      String descriptor = "com.qihoo360.bylaw.IActionCountCallback";
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case android.os.IBinder.FIRST_CALL_TRANSACTION:
        {
          // enforceInterface throws SecurityException when the token written by the Proxy does not
          // match, before any argument is read.
          data.enforceInterface(descriptor);
          Map _arg0;
          _arg0 = data.readHashMap(this.getClass().getClassLoader());
          this.onActionCount(_arg0);
          reply.writeNoException();
          reply.writeMap(_arg0);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    static class Proxy implements ActionCountCallback
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      @Override public void onActionCount(Map map) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.qihoo360.bylaw.IActionCountCallback");
          _data.writeMap(map);
          boolean _status = mRemote.transact(android.os.IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onActionCount(map);
            return;
          }
          // readException rethrows here an exception that the receiving side reported, so it
          // reaches the caller.
          _reply.readException();
          _reply.readHashMap(this.getClass().getClassLoader());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static ActionCountCallback defaultImpl;
    }
    public static ActionCountCallback getDefaultImpl() {
      return Proxy.defaultImpl;
    }
  }
  public void onActionCount(Map actionCountMap) throws android.os.RemoteException;
}
