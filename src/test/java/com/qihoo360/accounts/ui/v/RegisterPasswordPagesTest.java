package com.qihoo360.accounts.ui.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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

import java.util.concurrent.Callable;

import accounts.server.AccountsServer;

/**
 * The register, find-password and change-password pages through a page host that registers them
 * as AddAccountActivity does, against the accounts-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPasswordPagesTest {

    public static class Host extends BaseAddAccountActivity {
        @Override
        public void initAllPages() {
            addPage("qihoo_account_login_view", QihooAccountLoginViewFragment.class);
            addPage("qihoo_account_find_pwd", FindPwdViewFragment.class);
            addPage("qihoo_account_find_pwd_input", FindPwdViewInputFragment.class);
            addPage("qihoo_account_find_pwd_other", FindPwdViewOtherFragment.class);
            addPage("qihoo_account_find_pwd_other_input", FindPwdViewOtherInputFragment.class);
            addPage("qihoo_account_register_email_active", RegisterEmailActiveViewFragment.class);
            addPage("qihoo_account_mobile_register", MobileRegisterFragment.class);
            addPage("qihoo_account_mobile_register_input", MobileRegisterInputFragment.class);
            addPage("qihoo_account_email_register", EmailRegisterFragment.class);
            addPage("qihoo_account_email_register_input", EmailRegisterInputFragment.class);
            addPage("qihoo_account_modify_password_view", ModifyPwdViewFragment.class);
            addPage("qihoo_account_modify_password_email_view", ModifyPwdEmailViewFragment.class);
            addPage("qihoo_account_modify_password_enter_view", ModifyPwdEnterViewFragment.class);
            addPage("qihoo_account_find_password_enter_view", FindPwdEnterViewFragment.class);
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

    private void open(Intent intent) {
        host = Robolectric.buildActivity(Host.class, intent).setup().get();
    }

    private void open(String page) {
        open(new Intent().putExtra("qihoo_account_first_page", page));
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

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** Clicks and waits for the outcome: a toast, another page or the result. */
    private void submit(int id, Callable<Boolean> done) throws Exception {
        ShadowToast.reset();
        host.findViewById(id).performClick();
        await(done);
    }

    private Callable<Boolean> toast(final String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    private Callable<Boolean> shows(final int id) {
        return () -> host.findViewById(id) != null && host.findViewById(id).isShown();
    }

    private final Callable<Boolean> finished = () -> host.isFinishing();

    /** The other code than the one sent. */
    private String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    private void assertSignedIn(AccountsServer.Account account) {
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Intent data = shadowOf(host).getResultIntent();
        assertEquals(account.qid, data.getStringExtra("qid"));
        assertEquals(account.q, data.getStringExtra("Q"));
        assertEquals(account.t, data.getStringExtra("T"));
    }

    @Test
    public void emailRegisterWaitsForActivationAndResendsTheMail() throws Exception {
        open("qihoo_account_email_register");
        type(R.id.qihoo_accounts_auto_complete_input, "new@mail.example");
        submit(R.id.register_btn, toast("Please read and accept the user agreement first"));
        ((CheckBox) host.findViewById(R.id.protocol_checkbox)).setChecked(true);
        submit(R.id.register_btn, shows(R.id.qihoo_accounts_password));

        type(R.id.qihoo_accounts_password, "abc");
        submit(R.id.register_btn, toast("The password is too short, use at least 6 characters"));
        type(R.id.qihoo_accounts_password, "qwerty");
        submit(R.id.register_btn, toast("The password is too weak"));
        type(R.id.qihoo_accounts_password, "sea2shell");
        submit(R.id.register_btn, shows(R.id.qihoo_accounts_active_email));
        assertTrue(text(R.id.qihoo_accounts_active_email).contains("new@mail.example"));
        AccountsServer.Account account = server.findAccount("new@mail.example");
        assertFalse(account.active);

        server.sentCodes.clear();
        submit(R.id.qihoo_accounts_active_resend, () -> server.sentCodes.containsKey("new@mail.example"));

        submit(R.id.login_btn, shows(R.id.qihoo_accounts_login_btn));
        assertEquals("new@mail.example", text(R.id.qihoo_accounts_auto_complete_input));
        type(R.id.qihoo_accounts_password, "sea2shell");
        submit(R.id.qihoo_accounts_login_btn, toast("email not activated yet"));
        account.active = true;
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertSignedIn(account);
    }

    @Test
    public void mobileRegisterTakesTheSmsCodeAndSignsTheNewAccountIn() throws Exception {
        open("qihoo_account_mobile_register");
        ((CheckBox) host.findViewById(R.id.protocol_checkbox)).setChecked(true);
        type(R.id.qihoo_accounts_phone_et, "1380000");
        submit(R.id.register_btn, toast("Not a valid phone number"));
        type(R.id.qihoo_accounts_phone_et, "13800001234");
        submit(R.id.register_btn, shows(R.id.qihoo_accounts_sms_code));
        assertFalse(host.findViewById(R.id.qihoo_accounts_send_sms_code).isEnabled());

        String code = server.sentCodes.get("13800001234");
        type(R.id.qihoo_accounts_sms_code, wrong(code));
        type(R.id.qihoo_accounts_password, "sea2shell");
        submit(R.id.reset_pwd_btn, toast("wrong code"));
        type(R.id.qihoo_accounts_sms_code, code);
        submit(R.id.reset_pwd_btn, finished);
        AccountsServer.Account account = server.findAccount("13800001234");
        assertEquals("sea2shell", account.password);
        assertSignedIn(account);
    }

    @Test
    public void findPasswordOfTheLostAccountByItsPhone() throws Exception {
        AccountsServer.Account mia = server.addAccount("mia", "old-pass1");
        mia.mobile = "13800001234";
        mia.email = "mia@mail.example";
        open("qihoo_account_find_password_enter_view");
        submit(R.id.qihoo_accounts_next_btn, toast("Please enter an account name"));
        type(R.id.qihoo_accounts_auto_complete_input, "mia");
        ViewGroup ways = host.findViewById(R.id.qihoo_accounts_list);
        submit(R.id.qihoo_accounts_next_btn, () -> ways.getChildCount() == 2);
        assertEquals("138*****234", ((TextView) ways.getChildAt(0).findViewById(R.id.qihoo_accounts_sec_way_subtitle)).getText().toString());
        ways.getChildAt(0).performClick();

        await(shows(R.id.qihoo_accounts_phone_et));
        type(R.id.qihoo_accounts_phone_et, "13800001234");
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.reset_pwd_btn));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("13800001234"));
        type(R.id.qihoo_accounts_password, "new-pass2");
        submit(R.id.reset_pwd_btn, finished);
        assertEquals("new-pass2", mia.password);
        assertSignedIn(mia);
    }

    @Test
    public void findPasswordByEmailChecksTheCode() throws Exception {
        AccountsServer.Account mia = server.addAccount("mia", "old-pass1");
        mia.email = "mia@mail.example";
        open("qihoo_account_find_pwd_other");
        type(R.id.qihoo_accounts_auto_complete_input, "mia@mail.example");
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.reset_pwd_btn));
        String code = server.sentCodes.get("mia@mail.example");
        type(R.id.qihoo_accounts_password, "new-pass2");
        submit(R.id.reset_pwd_btn, toast("Please enter the email code"));
        type(R.id.qihoo_accounts_sms_code, wrong(code));
        submit(R.id.reset_pwd_btn, toast("wrong code"));
        type(R.id.qihoo_accounts_sms_code, code);
        submit(R.id.reset_pwd_btn, finished);
        assertEquals("new-pass2", mia.password);
        assertSignedIn(mia);
    }

    @Test
    public void signedInAccountChangesItsPasswordByEmailCode() throws Exception {
        AccountsServer.Account mia = server.addAccount("mia", "old-pass1");
        mia.email = "mia@mail.example";
        String oldT = mia.t;
        open(new Intent().putExtra("qihoo_account_first_page", "qihoo_account_modify_password_enter_view")
                .putExtra("qihoo_account_q", mia.q).putExtra("qihoo_account_t", mia.t));
        ViewGroup ways = host.findViewById(R.id.qihoo_accounts_list);
        await(() -> ways.getChildCount() == 1);
        assertEquals("m***a@mail.example", ((TextView) ways.findViewById(R.id.qihoo_accounts_sec_way_subtitle)).getText().toString());
        ways.getChildAt(0).performClick();

        await(() -> !host.findViewById(R.id.qihoo_accounts_send_sms_code).isEnabled());
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("mia@mail.example"));
        type(R.id.qihoo_accounts_password, "new-pass2");
        submit(R.id.reset_pwd_btn, finished);
        assertEquals("new-pass2", mia.password);
        assertNotEquals(oldT, mia.t);
        assertSignedIn(mia);
    }
}
