package accountx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.qihoo.browser.account.AccountManagerStandIn;
import com.qihoo360.accounts.QihooAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SsoClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AccountManagerStandIn host = new AccountManagerStandIn();
    private final QihooAccount alice = new QihooAccount("alice", "qalice", "Q", "T", "default_360");

    @Before
    public void hostServesTheAccountManager() {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AccountManagerClient.ACTION).setPackage(app.getPackageName()),
                new ComponentName(app.getPackageName(), "host.AccountManager"), host);
    }

    /** Runs the main looper until the manager attaches the account (it connects in the background). */
    private static boolean attachWhenConnected(SsoAccountManager manager, QihooAccount account) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (manager.attachAccount(account)) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void clientAttachesListsAndDetaches() throws Exception {
        SsoAccountManager manager = SsoAccountManager.getInstance(app);
        assertTrue(attachWhenConnected(manager, alice));
        assertTrue(attachWhenConnected(manager, new QihooAccount("bob", "qbob", "Q", "T", "weixin")));
        QihooAccount[] listed = manager.getAccounts();
        assertEquals(2, listed.length);
        assertEquals("alice", listed[0].name);
        assertTrue(manager.detachAccount(alice));
        assertEquals(1, manager.getAccounts().length);
        manager.release();
    }

    @Test
    public void checkerDetachesTheAccountAndReleasesTheManager() throws Exception {
        assertTrue(attachWhenConnected(SsoAccountManager.getInstance(app), alice));
        final List<Boolean> results = new ArrayList<Boolean>();
        new RetryingAccountChecker().checkAccount(app, alice, new CheckResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                results.add(result);
            }
        });
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("[true]", results.toString());
        assertEquals(0, host.getAccounts(null, null).length);
    }
}
