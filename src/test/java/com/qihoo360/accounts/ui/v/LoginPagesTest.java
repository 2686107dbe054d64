package com.qihoo360.accounts.ui.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.a.BaseAddAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import accounts.server.AccountsServer;

/**
 * The login pages through a page host that registers them as AddAccountActivity does, against
 * the accounts-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest {

    public static class Host extends BaseAddAccountActivity {
        @Override
        public void initAllPages() {
            addPage("qihoo_account_login_view", QihooAccountLoginViewFragment.class);
            addPage("qihoo_account_phone_pwd_login_view", PhonePasswordLoginViewFragment.class);
            addPage("qihoo_account_overseas_login_view", OverseasLoginViewFragment.class);
            addPage("qihoo_account_sms_phone_login_view", SmsPhoneViewFragment.class);
            addPage("qihoo_account_sms_captcha_verify_view", CaptchaVerifyViewFragment.class);
            addPage("qihoo_account_pwd_captcha_verify_view", PwdCaptchaVerifyViewFragment.class);
            addPage("qihoo_account_sms_verify_view", SmsVerifyViewFragment.class);
            addPage("qihoo_account_ems_login_view", EmsEmailViewFragment.class);
            addPage("qihoo_account_ems_verify_view", EmsVerifyViewFragment.class);
            addPage("qihoo_account_select_country", CountrySelectFragment.class);
            addPage("qihoo_account_multi_bind_view", MultiBindViewFragment.class);
            addPage("qihoo_account_sec_ways", SecWaysFragment.class);
            addPage("qihoo_account_verify_sec_way_email", VerifySecWayEmailFragment.class);
        }
    }

    private AccountsServer server;
    private Host host;

    @Before
    public void startServer() throws Exception {
        server = AccountsServer.start("test_client", "test_sign_key");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void open(String page) {
        host = Robolectric.buildActivity(Host.class, new Intent().putExtra("qihoo_account_first_page", page)).setup().get();
    }

    /** Runs the main looper until the server's reply has been handled. */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    private void type(int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the server's answer: a toast, another page or the result. */
    private void submit(int id, Callable<Boolean> done) throws Exception {
        ShadowToast.reset();
        host.findViewById(id).performClick();
        await(done);
    }

    private Callable<Boolean> toast(final String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    private Drawable lastCaptcha;

    private Callable<Boolean> listed(final int id) {
        return () -> host.findViewById(id) != null && ((ViewGroup) host.findViewById(id)).getChildCount() > 0;
    }

    private Callable<Boolean> shows(final int id) {
        return () -> host.findViewById(id) != null && host.findViewById(id).isShown();
    }

    private final Callable<Boolean> finished = () -> host.isFinishing();

    private void assertSignedIn(AccountsServer.Account account) {
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Intent data = shadowOf(host).getResultIntent();
        assertEquals(account.qid, data.getStringExtra("qid"));
        assertEquals(account.q, data.getStringExtra("Q"));
        assertEquals(account.t, data.getStringExtra("T"));
    }

    /** Waits for a new captcha image; returns its code. */
    private String captcha() throws Exception {
        final Drawable before = lastCaptcha;
        await(() -> {
            ImageView image = host.findViewById(R.id.qihoo_accounts_captcha_img);
            lastCaptcha = image == null ? null : image.getDrawable();
            return lastCaptcha != null && lastCaptcha != before;
        });
        for (Map.Entry<String, String> e : server.sentCodes.entrySet()) {
            if (e.getKey().startsWith("captcha:")) {
                return e.getValue();
            }
        }
        return null;
    }

    @Test
    public void accountLoginAfterAWrongPasswordTakesACaptcha() throws Exception {
        AccountsServer.Account alice = server.addAccount("alice", "secret123");
        open("qihoo_account_login_view");
        submit(R.id.qihoo_accounts_login_btn, toast("Please enter an account name"));

        type(R.id.qihoo_accounts_auto_complete_input, "alice");
        type(R.id.qihoo_accounts_password, "wrong-pass");
        submit(R.id.qihoo_accounts_login_btn, toast("wrong password"));
        type(R.id.qihoo_accounts_password, "secret123");
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_captcha));

        captcha();
        type(R.id.qihoo_accounts_captcha, "x");
        submit(R.id.qihoo_accounts_login_btn, toast("Wrong captcha"));
        type(R.id.qihoo_accounts_captcha, captcha());
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertSignedIn(alice);
    }

    @Test
    public void unknownAccountIsToldByTheServer() throws Exception {
        open("qihoo_account_login_view");
        type(R.id.qihoo_accounts_auto_complete_input, "nobody");
        type(R.id.qihoo_accounts_password, "secret123");
        submit(R.id.qihoo_accounts_login_btn, toast("unknown account"));
    }

    @Test
    public void phonePasswordLoginWithACountryPicked() throws Exception {
        AccountsServer.Account bob = server.addAccount("bob", "secret123");
        bob.mobile = "+85261234567";
        open("qihoo_account_phone_pwd_login_view");
        TextView code = host.findViewById(R.id.qihoo_accounts_country_code);
        assertEquals("+86", code.getText().toString());
        type(R.id.qihoo_accounts_phone_et, "61234567");
        type(R.id.qihoo_accounts_password, "secret123");
        submit(R.id.qihoo_accounts_login_btn, toast("Not a valid phone number"));

        submit(R.id.country_code_layout, listed(R.id.qihoo_accounts_select_country_list));
        pickCountry("Hong Kong");
        code = host.findViewById(R.id.qihoo_accounts_country_code);
        assertEquals("+852", code.getText().toString());
        assertEquals("61234567", ((EditText) host.findViewById(R.id.qihoo_accounts_phone_et)).getText().toString());
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertSignedIn(bob);
    }

    private void pickCountry(String name) {
        ViewGroup list = host.findViewById(R.id.qihoo_accounts_select_country_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.qihoo_accounts_country_name);
            if (label != null && name.equals(label.getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void overseasLoginAsksTheCountryFirstAndRemembersIt() throws Exception {
        open("qihoo_account_overseas_login_view");
        await(listed(R.id.qihoo_accounts_select_country_list));
        pickCountry("Japan");
        assertEquals("+81", ((TextView) host.findViewById(R.id.qihoo_accounts_country_code)).getText().toString());

        open("qihoo_account_sms_phone_login_view");
        assertEquals("+81", ((TextView) host.findViewById(R.id.qihoo_accounts_country_code)).getText().toString());
    }

    @Test
    public void smsLoginWithTheCodeAndACaptchaAfterAWrongOne() throws Exception {
        AccountsServer.Account carol = server.addAccount("carol", "secret123");
        carol.mobile = "13800000001";
        open("qihoo_account_sms_phone_login_view");
        type(R.id.qihoo_accounts_phone_et, "123");
        submit(R.id.qihoo_accounts_login_btn, toast("Not a valid phone number"));
        type(R.id.qihoo_accounts_phone_et, "13800000001");
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_sms_code));
        assertTrue(((TextView) host.findViewById(R.id.qihoo_accounts_code_destination)).getText().toString().endsWith("13800000001"));
        assertTrue(!host.findViewById(R.id.qihoo_accounts_send_sms_code).isEnabled());

        submit(R.id.qihoo_accounts_login_btn, toast("Please enter the SMS code"));
        type(R.id.qihoo_accounts_sms_code, "000000x");
        submit(R.id.qihoo_accounts_login_btn, toast("wrong code"));

        // the resend now needs a captcha: the captcha page takes the code page's place
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121));
        submit(R.id.qihoo_accounts_send_sms_code, shows(R.id.qihoo_accounts_captcha));
        type(R.id.qihoo_accounts_captcha, captcha());
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_sms_code));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("13800000001"));
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertSignedIn(carol);
    }

    @Test
    public void accountsSharingTheNumberArePickedFrom() throws Exception {
        server.addAccount("dave", "secret123").mobile = "13800000002";
        AccountsServer.Account erin = server.addAccount("erin", "secret123");
        erin.mobile = "13800000002";
        open("qihoo_account_sms_phone_login_view");
        type(R.id.qihoo_accounts_phone_et, "13800000002");
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_sms_code));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("13800000002"));
        submit(R.id.qihoo_accounts_login_btn, listed(R.id.qihoo_accounts_list));

        ViewGroup list = host.findViewById(R.id.qihoo_accounts_list);
        assertEquals(2, list.getChildCount());
        assertEquals("erin", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(1).performClick();
        await(finished);
        assertSignedIn(erin);
    }

    @Test
    public void emailCodeLogin() throws Exception {
        AccountsServer.Account fay = server.addAccount("fay", "secret123");
        fay.email = "fay@example.com";
        open("qihoo_account_ems_login_view");
        type(R.id.qihoo_accounts_auto_complete_input, "fay");
        submit(R.id.qihoo_accounts_login_btn, toast("Not a valid email address"));
        type(R.id.qihoo_accounts_auto_complete_input, "fay@example.com");
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_sms_code));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("fay@example.com"));
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertSignedIn(fay);
    }

    @Test
    public void secondVerificationByEmail() throws Exception {
        AccountsServer.Account gus = server.addAccount("gus", "secret123");
        gus.email = "gus@example.com";
        gus.secVerify = true;
        open("qihoo_account_login_view");
        type(R.id.qihoo_accounts_auto_complete_input, "gus");
        type(R.id.qihoo_accounts_password, "secret123");
        submit(R.id.qihoo_accounts_login_btn, listed(R.id.qihoo_accounts_list));

        ViewGroup ways = host.findViewById(R.id.qihoo_accounts_list);
        assertEquals("g***@example.com", ((TextView) ways.getChildAt(0).findViewById(R.id.qihoo_accounts_sec_way_subtitle)).getText().toString());
        ways.getChildAt(0).performClick();
        assertNotNull(host.findViewById(R.id.qihoo_accounts_sms_code));
        host.findViewById(R.id.other_way_btn).performClick();
        assertTrue(host.findViewById(R.id.qihoo_accounts_list).isShown());

        ((ViewGroup) host.findViewById(R.id.qihoo_accounts_list)).getChildAt(0).performClick();
        submit(R.id.qihoo_accounts_send_sms_code, () -> server.sentCodes.containsKey("gus@example.com"));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("gus@example.com"));
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertSignedIn(gus);
    }
}
