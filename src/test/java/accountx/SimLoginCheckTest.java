/*
 * Drives SimLoginCheckHelper.checkSimLogin against a simulated SIM and the test server, and
 * records each callback as one string of usable flag, channel key and number, and message. check()
 * starts a check and waits until a new entry lands, so a test can run several checks in a row and
 * compare the whole list at the end. The tests cover a usable SIM, which also leaves a platform
 * and a provider registered for its key, and three refusals: unsupported operator, empty number,
 * and no platform offered by the server.
 */
package accountx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.qihoo360.accounts.ui.PageTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class SimLoginCheckTest extends PageTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    private void check() throws Exception {
        // The count taken before the call lets await spot this call's result even when earlier
        // checks already filled the list, since the callback may arrive on another thread.
        final int before = results.size();
        SimLoginCheckHelper.checkSimLogin(app, new SimCheckCallback() {
            @Override
            public void onResult(boolean usable, ChannelInfo channel, String message) {
                // A null channel prints as "null", so a refusal reads "false null <message>".
                results.add(usable + " " + (channel == null ? null : channel.key + " " + channel.number) + " " + message);
            }
        });
        await(() -> results.size() > before);
    }

    @Test
    public void aUnicomSimOffersOneTapLoginWithItsMaskedNumber() throws Exception {
        sim("46001", "18600005678");
        check();
        assertEquals("true cu_login 186****5678 sim check success", results.get(0));
        assertNotNull(AuthManager.getInstance(app).getPlatform("cu_login"));
        assertEquals(CuLoginProvider.class, LoginTypeRegistry.getInstance().createProvider("cu_login").getClass());
    }

    @Test
    public void noOneTapLoginWithoutACarrierTheCloudOrANumber() throws Exception {
        sim("310260", "18600005678");
        check();
        sim("46001", "");
        check();
        // With the server's platform list emptied, the cloud step refuses even though the SIM has
        // an accepted operator and a number, giving the onCloudHide entry.
        server.simLoginPlatforms.clear();
        sim("46001", "18600005678");
        check();
        assertEquals("[false null Sim operator: 0 is not supported, false null sim check failed, "
                + "false null onCloudHide]", results.toString());
        assertNull(ChannelRegistry.channels.get("cu_login"));
    }
}
