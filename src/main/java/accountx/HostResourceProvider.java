/*
 * Wraps an IHostManager proxy taken from RePlugin's global binder registry and asks it for an int
 * keyed by a type and the current plugin's package name.
 */
package accountx;

import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;

public class HostResourceProvider {
    private IHostManager hostManager;
    private static HostResourceProvider instance;

    private HostResourceProvider(IHostManager hostManager) {
        this.hostManager = hostManager;
    }

    /**
     * Double-checked lazy creation. If the binder is missing or asInterface yields null, nothing
     * is cached and null is returned, so the next call tries the lookup again.
     */
    public static HostResourceProvider getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (HostResourceProvider.class) {
            if (instance != null) {
                return instance;
            }

            IBinder binder = RePlugin.getGlobalBinder("local_host_manager");
            IHostManager manager = IHostManager.Stub.asInterface(binder);
            if (manager == null) {
                return null;
            } else {
                instance = new HostResourceProvider(manager);
                return instance;
            }
        }
    }

    /**
     * Returns 0 when no manager is held or when the remote call throws RemoteException.
     */
    public int resolveResourceId(int type) {
        try {
            if (hostManager != null) {
                return hostManager.getPackageUid(type, PluginUtils.getPluginPackage());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
