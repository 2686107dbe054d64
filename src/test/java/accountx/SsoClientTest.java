/*
 * Checks the SSO client side against a host AccountManager service, which the setup routes to an
 * in-process AccountManagerStandIn object. SsoAccountManager binds that service and attaches,
 * lists and detaches accounts through it, and RetryingAccountChecker detaches the account it
 * checks. Because the manager connects in the background, each test first retries attachAccount
 * under await until the connection is up.
 */
package accountx;

import static com.qihoo360.accounts.ui.PageTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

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
        // A bind for AccountManagerClient.ACTION in this package now reaches the host binder, so
        // no separate service process is involved.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AccountManagerClient.ACTION).setPackage(app.getPackageName()),
                new ComponentName(app.getPackageName(), "host.AccountManager"), host);
    }

    @Test
    public void clientAttachesListsAndDetaches() throws Exception {
        SsoAccountManager manager = SsoAccountManager.getInstance(app);
        // the manager connects in the background: attaching works once it has
        await(() -> manager.attachAccount(alice));
        assertTrue(manager.attachAccount(new QihooAccount("bob", "qbob", "Q", "T", "weixin")));
        // Accounts come back in attach order, so alice is first.
        QihooAccount[] listed = manager.getAccounts();
        assertEquals(2, listed.length);
        assertEquals("alice", listed[0].name);
        assertTrue(manager.detachAccount(alice));
        assertEquals(1, manager.getAccounts().length);
        manager.release();
    }

    @Test
    public void checkerDetachesTheAccountAndReleasesTheManager() throws Exception {
        await(() -> SsoAccountManager.getInstance(app).attachAccount(alice));
        final List<Boolean> results = new ArrayList<Boolean>();
        // The checker reports true after detaching alice; asking the host directly afterwards
        // shows no accounts left, so the detach went through the service.
        new RetryingAccountChecker().checkAccount(app, alice, new CheckResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                results.add(result);
            }
        });
        await(() -> !results.isEmpty());
        assertEquals("[true]", results.toString());
        assertEquals(0, host.getAccounts(null, null).length);
    }
}
