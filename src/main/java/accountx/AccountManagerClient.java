/*
 * Binds to the account manager service in this app's own package as soon as it is built, then
 * reports the connection state to the listener on the Handler's looper. Once connected,
 * attachAccount, detachAccount and getAccounts forward to the bound manager with this package name
 * and a null last argument. Before connection or after disconnect they throw
 * IllegalStateException. The manager field is volatile because the connection callbacks set it
 * while the account methods may read it from other threads.
 */
package accountx;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.qihoo360.accounts.QihooAccount;

/**
 * Client of the account manager service (IQihooAccountManager): binds to it, tells the listener
 * on the given looper how the connection goes, and attaches, detaches and lists accounts.
 */
public class AccountManagerClient extends Handler implements ServiceConnection {
    static final String ACTION = "com.qihoo360.accounts.IQihooAccountManager";

    private final Context context;
    private final SsoEventListener listener;
    private volatile IQihooAccountManager manager;

    public AccountManagerClient(Context context, SsoEventListener listener, Looper looper) {
        super(looper);
        this.context = context;
        this.listener = listener;
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        // A failed bind is reported at once, on the constructing thread rather than through the
        // looper.
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            listener.onConnectionFailed();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        manager = IQihooAccountManager.Stub.asInterface(binder);
        // The availability check runs on the looper. The listener hears onConnected only if the
        // manager says it is available; a null manager, a false answer or a RemoteException all
        // end in onConnectionFailed.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (manager != null && manager.isAvailable()) {
                        listener.onConnected();
                        return;
                    }
                } catch (RemoteException e) {
                }
                listener.onConnectionFailed();
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the reference first makes later account calls throw instead of using a dead
        // binder.
        manager = null;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionFailed();
            }
        });
    }

    private IQihooAccountManager service() {
        // Reading the volatile field once into a local keeps the null check and the later call on
        // the same reference.
        IQihooAccountManager m = manager;
        if (m == null) {
            throw new IllegalStateException("account manager not connected");
        }
        return m;
    }

    public void attachAccount(QihooAccount account) throws RemoteException {
        service().updateAccount(account, context.getPackageName(), null);
    }

    public void detachAccount(QihooAccount account) throws RemoteException {
        service().removeAccount(account, context.getPackageName(), null);
    }

    public QihooAccount[] getAccounts() throws RemoteException {
        return service().getAccounts(context.getPackageName(), null);
    }

    public void disconnect() {
        // Unbinding does not trigger onServiceDisconnected, so the listener gets no callback for
        // this.
        manager = null;
        context.unbindService(this);
    }
}
