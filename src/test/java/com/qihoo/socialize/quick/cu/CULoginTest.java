package com.qihoo.socialize.quick.cu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import accountx.AccountConfig;
import accountx.AuthApiProxy;
import accountx.PhoneNumberStore;
import accountx.SimPlatformConfig;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.a.BaseAddAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import accounts.server.AccountsServer;

@RunWith(RobolectricTestRunner.class)
public class CULoginTest {

    /** The sheet's part for this page: AddAccountActivity registers it under this tag. */
    public static class Host extends BaseAddAccountActivity {
        @Override
        public void initAllPages() {
            addPage("qihoo_account_umc_cu_login_view", CULoginFragment.class);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private AccountsServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountsServer.start(AccountConfig.clientFrom, "sign_key");
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator("46001");
        shadowOf(tm).setLine1Number("18600005678");
        AuthApiProxy.getInstance().registerPlatform(app, "cu_login", SimPlatformConfig.cuAppId,
                SimPlatformConfig.cuAppKey, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Host open(String maskedNumber) {
        Intent intent = new Intent(app, Host.class)
                .putExtra("qihoo_account_first_page", "qihoo_account_umc_cu_login_view")
                .putExtra("qihoo_account_umc_login_phone_number", maskedNumber)
                .putExtra("qihoo_account_umc_auth_check_phone_different", true)
                .putExtra("qihoo_account_license_url", "https://license.example/")
                .putExtra("qihoo_account_privacy_url", "https://privacy.example/");
        return Robolectric.buildActivity(Host.class, intent).setup().get();
    }

    private static void await(Host host) throws InterruptedException {
        for (int i = 0; i < 1000 && !host.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheMaskedNumberAndLogsInOnceTheProtocolsAreAccepted() throws Exception {
        AccountsServer.Account me = server.addAccount("18600005678", "Strong-pass-18");
        me.mobile = "18600005678";
        Host host = open("186****5678");
        TextView number = (TextView) host.findViewById(R.id.qihoo_accounts_umc_phone_number);
        assertEquals("186****5678", number.getText().toString());

        host.findViewById(R.id.login_btn).performClick();
        assertFalse(host.isFinishing());
        host.findViewById(R.id.button2).performClick(); // the licence prompt: agree and log in
        await(host);
        assertEquals(me.qid, shadowOf(host).getResultIntent().getStringExtra("qid"));
        assertEquals("18600005678", PhoneNumberStore.getPhoneNumber(app));
    }

    @Test
    public void aNumberOtherThanTheLastLoginsIsPointedOutAndCarrierErrorsAreShown() throws Exception {
        new com.qihoo360.accounts.ui.base.tools.QAccountInfoLocalManager(app).saveMobile("13900001111");
        Host host = open("186****5678");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TextView prompt = (TextView) host.findViewById(R.id.qihoo_accounts_dialog_prompt_message);
        assertNotNull(prompt);

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator("46000");
        host.findViewById(R.id.button1).performClick(); // log in with this number anyway
        host.findViewById(R.id.button2).performClick(); // the licence prompt: agree
        assertEquals("not a China Unicom SIM", ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
    }
}
