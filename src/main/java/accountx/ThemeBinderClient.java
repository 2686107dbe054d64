/*
 * Implements Theme through an IBrowserHelper binder fetched through RePlugin. Before each call the
 * binder is looked up lazily, first in the global binder registry and then through the provider at
 * getBrowserAuthority. A death recipient clears the cached binder, so the next call reconnects.
 * Getters fall back to 0, null or false when disconnected or when the call throws. Setters then do
 * nothing.
 */
package accountx;

import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo.browser.host.inferfaces.Theme;
import com.qihoo360.replugin.RePlugin;

public class ThemeBinderClient implements Theme {
    private IBrowserHelper binder;

    public static String getBrowserAuthority() {
        // Returns the host package name followed by ".browser", or only ".browser" when there is
        // no host context.
        return RePlugin.getHostContext() != null ? (RePlugin.getHostContext().getPackageName() + ".browser") : ".browser";
    }

    /**
     * Checks twice, the second time under the class lock. If neither lookup finds a binder, binder
     * stays null and the next call tries again.
     */
    private void connectBinder() {
        if (binder != null) {
            return;
        }
        synchronized (ThemeBinderClient.class) {
            if (binder != null) {
                return;
            }
            IBinder raw = RePlugin.getGlobalBinder("com.qihoo.browpf.IBrowserHelper");
            if (raw == null) {
                raw = RePlugin.fetchBinder(getBrowserAuthority(), "com.qihoo.browpf.IBrowserHelper");
            }
            binder = IBrowserHelper.Stub.asInterface(raw);
            if (binder != null) {
                try {
                    // If linkToDeath throws, the binder is kept without a death recipient.
                    // isConnected still checks liveness before each use.
                    binder.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            // Uses the same lock as connectBinder, so clearing the field cannot
                            // interleave with a lookup in progress.
                            synchronized (ThemeBinderClient.class) {
                                if (binder != null) {
                                    try {
                                        binder.asBinder().unlinkToDeath(this, 0);
                                    } catch (Exception ignored) {
                                    }
                                }
                                binder = null;
                            }
                        }
                    }, 0);
                } catch (RemoteException ignored) {
                }
            }
        }
    }

    private boolean isConnected() {
        // Skips a binder whose process has died but whose death callback has not yet run.
        return binder != null && binder.asBinder().isBinderAlive();
    }

    @Override
    public int getNightModeBrightnessValue() {
        try {
            connectBinder();
            if (isConnected()) {
                return binder.getNightModeBrightnessValue(0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public String getThemeColor() {
        try {
            connectBinder();
            if (isConnected()) {
                return binder.getThemeColor(0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isNightMode() {
        try {
            connectBinder();
            if (isConnected()) {
                return binder.isNightMode(0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setNightModeBrightnessValue(int value) {
        try {
            connectBinder();
            if (isConnected()) {
                binder.setNightModeBrightnessValue(0L, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setThemeMode(int desMode, String param) {
        try {
            connectBinder();
            if (isConnected()) {
                binder.setThemeMode(0L, desMode, param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
