/*
 * Checks that a registrar built on the application context passes account-update and
 * operation-canceled broadcasts to its listener, with the intent extras as arguments, and stops
 * passing them once unregistered.
 */
package accountx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountBroadcastRegistrarTest {

    @Test
    public void listenerHearsAccountBroadcastsUntilUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<String>();
        AccountBroadcastRegistrar registrar = new AccountBroadcastRegistrar(app, new ServiceEventListener() {
            @Override
            public void onAccountsUpdated(int reason, int changedAccount) {
                heard.add("updated " + reason + "/" + changedAccount);
            }

            @Override
            public void onOperationCanceled(long requestSn) {
                heard.add("canceled " + requestSn);
            }
        });
        // Reason and changed account travel as int extras; the listener writes both into its text,
        // so the final assertion checks each value.
        app.sendBroadcast(new Intent("com.qihoo360.accounts.action.ACCOUNTS_UPDATED")
                .putExtra("reason", 2).putExtra("key_accounts_changed_account", 7));
        app.sendBroadcast(new Intent("com.qihoo360.accounts.action.OPERATION_CANCELED").putExtra("request_sn", 42L));
        // Broadcasts are delivered through the main looper under Robolectric, so idling it here
        // lets both reach the listener before unregister is called.
        shadowOf(Looper.getMainLooper()).idle();
        registrar.unregister();
        // A third broadcast after unregister, flushed the same way, must not reach the listener,
        // so the list stays at two entries.
        app.sendBroadcast(new Intent("com.qihoo360.accounts.action.OPERATION_CANCELED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[updated 2/7, canceled 42]", heard.toString());
    }
}
