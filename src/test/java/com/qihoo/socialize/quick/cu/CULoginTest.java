/*
 * Opens the one-tap login pages through PageTestSupport with a simulated SIM and server accounts.
 * Every test starts with a SIM and the cu_login platform registered by name with its app id and
 * key; openWithNumber opens a page with the masked number, the differing-number check, and licence
 * and privacy links as extras. The tests cover logging in after accepting the licence prompt, the
 * cm_login page fed by a SIM check, and the prompt about a differing number followed by a carrier
 * error.
 */
package com.qihoo.socialize.quick.cu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import accountx.AuthApiProxy;
import accountx.PhoneNumberStore;
import accountx.SimLoginCheckHelper;
import accountx.SimPlatformConfig;

import android.app.Application;

import com.qihoo360.accounts.ui.PageTestSupport;
import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.tools.QAccountInfoLocalManager;
import com.qihoo360.accounts.ui.base.tools.saver.LastLoginPlatformSaver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import accounts.server.AccountsServer;

/** The one-tap pages in the add-account sheet (which registers them by name). */
public class CULoginTest extends PageTestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        sim("46001", "18600005678");
        AuthApiProxy.getInstance().registerPlatform(app, "cu_login", SimPlatformConfig.cuAppId,
                SimPlatformConfig.cuAppKey, false);
    }

    private void openWithNumber(String maskedNumber) {
        openWithNumber("qihoo_account_umc_cu_login_view", maskedNumber);
    }

    private void openWithNumber(String page, String maskedNumber) {
        open(page(page)
                .putExtra("qihoo_account_umc_login_phone_number", maskedNumber)
                .putExtra("qihoo_account_umc_auth_check_phone_different", true)
                .putExtra("qihoo_account_license_url", "https://license.example/")
                .putExtra("qihoo_account_privacy_url", "https://privacy.example/"));
    }

    @Test
    public void showsTheMaskedNumberAndLogsInOnceTheProtocolsAreAccepted() throws Exception {
        AccountsServer.Account me = server.addAccount("18600005678", "Strong-pass-18");
        me.mobile = "18600005678";
        openWithNumber("186****5678");
        assertEquals("186****5678", text(R.id.qihoo_accounts_umc_phone_number));

        // The first click only raises the licence prompt, so the page is still open; agreeing with
        // button2 then logs in.
        host.findViewById(R.id.login_btn).performClick();
        assertFalse(host.isFinishing());
        submit(R.id.button2, finished); // the licence prompt: agree and log in
        assertSignedIn(me);
        assertEquals("18600005678", PhoneNumberStore.getPhoneNumber(app));
    }

    @Test
    public void theChinaMobilePageLogsInWithTheNumberTheSimCheckReports() throws Exception {
        sim("46000", "13900001234");
        final String[] number = new String[1];
        // The page gets the number this SIM check reports, so the masked form shown comes from the
        // check.
        SimLoginCheckHelper.checkSimLogin(app, (usable, channel, message) -> number[0] = channel.number);
        await(() -> number[0] != null);
        AccountsServer.Account me = server.addAccount("13900001234", "Strong-pass-18");
        me.mobile = "13900001234";

        openWithNumber("qihoo_account_umc_cm_login_view", number[0]);
        assertEquals("139****1234", text(R.id.qihoo_accounts_umc_phone_number));
        assertEquals(app.getString(R.string.qihoo_accounts_umc_login_cm_tips), text(R.id.qihoo_accounts_umc_login_tips));
        host.findViewById(R.id.login_btn).performClick();
        submit(R.id.button2, finished); // the licence prompt: agree and log in
        assertSignedIn(me);
        // A successful login records cm_login as the last login platform.
        assertEquals("cm_login", new LastLoginPlatformSaver(app).load());
    }

    @Test
    public void aNumberOtherThanTheLastLoginsIsPointedOutAndCarrierErrorsAreShown() throws Exception {
        // A different saved last-login number, with the check extra set, makes the page raise its
        // prompt once settled.
        new QAccountInfoLocalManager(app).saveMobile("13900001111");
        openWithNumber("186****5678");
        settle();
        assertNotNull(host.findViewById(R.id.qihoo_accounts_dialog_prompt_message));

        // Switching the SIM operator before confirming makes the carrier step fail; its message
        // shows as a toast and the page stays open.
        sim("46000", "18600005678");
        host.findViewById(R.id.button1).performClick(); // log in with this number anyway
        host.findViewById(R.id.button2).performClick(); // the licence prompt: agree
        assertEquals("not a China Unicom SIM", ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
    }
}
