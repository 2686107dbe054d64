/*
 * Tests the dialog-style and no-UI add-account activities, which pass each page on to
 * AddAccountActivity for a result and finish only on a result or a failure. Tests read the
 * requested intent from Robolectric's queue of started activities, feed answers back with
 * receiveResult or onActivityResult, and check isFinishing plus the result code and extras the
 * activity returns to its own caller. The SIM, the registered platforms and the installed weixin
 * package are set up before the activity is built.
 */
package com.qihoo360.accounts.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accounts.server.AccountsServer;
import accountx.AuthApiProxy;
import accountx.SimPlatformConfig;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.qihoo360.accounts.ui.PageTestSupport;
import com.qihoo360.accounts.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/**
 * The dialog and no-UI add-account activities. These record the jump they ask for
 * instead of starting the page activity (AddAccountActivity).
 */
public class AddAccountDialogsTest extends PageTestSupport {

    /**
     * Builds the dialog activity on the passive login page; setup() brings it to resumed.
     */
    private static DialogAddAccountActivity passivePage() {
        return Robolectric.buildActivity(DialogAddAccountActivity.class, page("qihoo_account_passive_login_view")).setup().get();
    }

    /**
     * Returns the controller rather than the activity so tests can drive its lifecycle further.
     */
    private static ActivityController<EmptyViewDialogAddAccountActivity> noUi(String page, String loginType) {
        return Robolectric.buildActivity(EmptyViewDialogAddAccountActivity.class,
                page(page).putExtra("qihoo_accounts_auth_login_type", loginType)).setup();
    }

    @Test
    public void passivePageShowsItsLoginWaysAndTheSmsWayJumpsAndItsResultClosesTheDialog() {
        DialogAddAccountActivity dialog = passivePage();
        ViewGroup ways = dialog.findViewById(R.id.qihoo_accounts_passive_login_ways);
        // Eleven login-way buttons are expected; the loop finds the SMS one by its label, not its
        // position.
        assertEquals(11, ways.getChildCount());
        Button sms = null;
        for (int i = 0; i < ways.getChildCount(); i++) {
            Button way = (Button) ways.getChildAt(i);
            if (way.getText().toString().equals(dialog.getString(R.string.qihoo_accounts_quick_login_phone))) {
                sms = way;
            }
        }
        // If no button had that label, sms is still null and this click throws.
        sms.performClick();
        Intent jump = shadowOf(dialog).peekNextStartedActivityForResult().intent;
        assertEquals(AddAccountActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("qihoo_account_sms_phone_login_view", jump.getStringExtra("qihoo_account_first_page"));

        // A cancelled result leaves the dialog open; only an OK result closes it and passes its
        // extras on, e.g. qid "42".
        shadowOf(dialog).receiveResult(jump, Activity.RESULT_CANCELED, null);
        assertFalse(dialog.isFinishing());
        shadowOf(dialog).receiveResult(jump, Activity.RESULT_OK, new Intent().putExtra("qid", "42"));
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("42", shadowOf(dialog).getResultIntent().getStringExtra("qid"));
    }

    @Test
    public void passivePagesOneTapWayOpensItsPageWithoutSigningIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SIM, the cu_login platform and an account with the same mobile are all in place
        // before the dialog is built.
        sim("46001", "18600005678");
        AuthApiProxy.getInstance().registerPlatform(app, "cu_login", SimPlatformConfig.cuAppId, SimPlatformConfig.cuAppKey, false);
        server.addAccount("18600005678", "Strong-pass-18").mobile = "18600005678";
        DialogAddAccountActivity dialog = Robolectric.buildActivity(DialogAddAccountActivity.class,
                page("qihoo_account_passive_login_view").putExtra("qihoo_account_umc_login_phone_number", "186****5678")).setup().get();
        ViewGroup ways = dialog.findViewById(R.id.qihoo_accounts_passive_login_ways);
        ways.getChildAt(6).performClick(); // China Unicom one-tap login
        // The wait cannot time out: after 1 s of real time the condition holds anyway, and the
        // assertions then check that no sign-in finished the dialog.
        final long start = System.currentTimeMillis();
        await(() -> dialog.isFinishing() || System.currentTimeMillis() > start + 1000); // no sign-in comes
        Intent jump = shadowOf(dialog).peekNextStartedActivityForResult().intent;
        assertEquals("qihoo_account_umc_cu_login_view", jump.getStringExtra("qihoo_account_first_page"));
        // The masked number given to the dialog reaches the opened page unchanged.
        assertEquals("186****5678", jump.getStringExtra("qihoo_account_umc_login_phone_number"));
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void failedAuthIsShownOnThePassivePageAndClosesTheNoUiActivity() {
        DialogAddAccountActivity dialog = passivePage();
        ViewGroup ways = dialog.findViewById(R.id.qihoo_accounts_passive_login_ways);
        ways.getChildAt(7).performClick(); // WeChat: not registered, or not installed
        // A toast is the only sign of the failure; the passive dialog stays open.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        // The same way on the no-UI activity finishes it during setup with a cancelled result.
        EmptyViewDialogAddAccountActivity empty = noUi("qihoo_account_direct_oauth_login", "weixin").get();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }

    @Test
    public void noUiActivityPassesThePageResultThrough() {
        EmptyViewDialogAddAccountActivity empty = Robolectric.buildActivity(EmptyViewDialogAddAccountActivity.class,
                page("qihoo_account_flow_bind_mobile_empty")).setup().get();
        Intent jump = shadowOf(empty).peekNextStartedActivityForResult().intent;
        assertEquals(AddAccountActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("qihoo_account_bind_mobile", jump.getStringExtra("qihoo_account_first_page"));
        // The page's result extras reach the caller unchanged.
        shadowOf(empty).receiveResult(jump, Activity.RESULT_OK, new Intent().putExtra("mobile", "13800000000"));
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());
        assertEquals("13800000000", shadowOf(empty).getResultIntent().getStringExtra("mobile"));
    }

    @Test
    public void authBindPageBindsTheWeixinUserToTheSignedInAccount() throws Exception {
        AccountsServer.Account me = server.addAccount("me", "pw");
        Application app = RuntimeEnvironment.getApplication();
        // The platforms are registered and the weixin package installed, so the bind page can send
        // its request.
        AuthApiProxy.getInstance().registerDefaultPlatforms(app);
        installWeixin(app);
        ActivityController<EmptyViewDialogAddAccountActivity> controller = Robolectric.buildActivity(EmptyViewDialogAddAccountActivity.class,
                page("qihoo_account_auth_bind").putExtra("qihoo_accounts_auth_login_type", "weixin")
                        .putExtra("qihoo_account_q", me.q).putExtra("qihoo_account_t", me.t)).setup();
        EmptyViewDialogAddAccountActivity empty = controller.get();
        // WeChat opens over the activity and answers
        ShadowActivity.IntentForResult asked = shadowOf(empty).getNextStartedActivityForResult();
        // The activity is paused and stopped while the other app is in front, gets the reply, and
        // only then restarts and resumes.
        controller.pause().stop();
        empty.onActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().putExtra("openid", "wx-me"));
        controller.restart().resume();
        // Resuming alone is expected not to finish it; the finish comes after the server call,
        // which the next line awaits.
        assertFalse(empty.isFinishing());
        await(empty::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());
        assertEquals("weixin", shadowOf(empty).getResultIntent().getStringExtra("platform"));
        // Only the suffix is checked, because the stored binding has something before ":wx-me".
        assertTrue(me.binds.get("weixin").endsWith(":wx-me"));
    }

    @Test
    public void weixinLoginClosesWhenResumedWithoutTheAppHavingOpened() {
        ActivityController<EmptyViewDialogAddAccountActivity> controller = noUi("qihoo_account_flow_bind_mobile_empty", "weixin");
        assertFalse(controller.get().isFinishing());
        // A pause and resume with no weixin app opened in between is enough to close the activity.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void directAuthWithAnUnknownLoginTypeClosesAsCancelled() {
        EmptyViewDialogAddAccountActivity empty = noUi("qihoo_account_direct_oauth_login", "no_such_way").get();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }
}
