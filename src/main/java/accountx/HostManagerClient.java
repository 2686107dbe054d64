/*
 * Lazily builds a process-wide client around the host manager binder that RePlugin publishes as a
 * global binder. It exposes one query that passes the current plugin's package name to that
 * manager.
 */
package accountx;

import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;

public class HostManagerClient {

    private IHostManager hostManager;

    private HostManagerClient(IHostManager hostManager) {
        this.hostManager = hostManager;
    }

    private static HostManagerClient instance;

    /**
     * When the binder cannot be turned into an IHostManager, null is returned and nothing is
     * cached, so a later call tries the lookup again.
     */
    public static HostManagerClient getInstance() {

        if (instance != null) {
            return instance;
        }

        synchronized (HostManagerClient.class) {

            if (instance == null) {

                IBinder ibinder = RePlugin.getGlobalBinder("local_host_manager");
                final IHostManager hostManager = IHostManager.Stub.asInterface(ibinder);
                if (hostManager == null) {
                    return null;
                }
                instance = new HostManagerClient(hostManager);
            }

            return instance;
        }

    }

    /**
     * Sends the action and the plugin package from PluginInfo to getPackageUid. Returns 0 when the
     * remote call throws.
     */
    public int queryPlugin(int action) {
        try {
            if (this.hostManager != null) {
                return this.hostManager.getPackageUid(action, PluginInfo.getPluginPackage());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0;
    }
}
