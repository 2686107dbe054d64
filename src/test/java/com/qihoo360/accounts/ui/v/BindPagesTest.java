package com.qihoo360.accounts.ui.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.a.BaseAddAccountActivity;
import com.qihoo360.accounts.ui.base.p.AuthLoginByAutoCompleteInfoPresenter;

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
 * The complete-info and bind pages through a page host that registers them as AddAccountActivity
 * does, against the accounts-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPagesTest {

    public static class Host extends BaseAddAccountActivity {
        @Override
        public void initAllPages() {
            addPage("qihoo_account_complete_user_info", CompleteUserInfoViewFragment.class);
            addPage("qihoo_account_complete_user_input", CompleteUserInfoInputFragment.class);
            addPage("qihoo_account_complete_user_enter_info", CompleteUserInfoEnterViewFragment.class);
            addPage("qihoo_account_complete_user_email_info", CompleteUserInfoEmailViewFragment.class);
            addPage("qihoo_account_complete_user_email_input", CompleteUserInfoEmailInputFragment.class);
            addPage("qihoo_account_bind_mobile", BindMobileFragment.class);
            addPage("qihoo_account_change_bind_mobile_view", ChangeBindPhoneFragment.class);
            addPage("qihoo_account_bind_new_mobile_view", BindNewPhoneFragment.class);
            addPage("qihoo_account_modify_email_view", ModifyEmailViewFragment.class);
            addPage("qihoo_account_bind_email_view", BindEmailViewFragment.class);
        }
    }

    private AccountsServer server;
    private AccountsServer.Account me;
    private Host host;

    @Before
    public void startServer() throws Exception {
        server = AccountsServer.start("test_client", "test_sign_key");
        me = server.addAccount("me", "secret123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens a page as the signed-in account me. */
    private void open(String page) {
        open(new Intent().putExtra("qihoo_account_q", me.q).putExtra("qihoo_account_t", me.t), page);
    }

    private void open(Intent intent, String page) {
        intent.putExtra("qihoo_account_first_page", page);
        host = Robolectric.buildActivity(Host.class, intent).setup().get();
    }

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

    private Callable<Boolean> sent(final String to) {
        return () -> server.sentCodes.containsKey(to);
    }

    private final Callable<Boolean> finished = () -> host.isFinishing();

    private void assertResultIsMe() {
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Intent data = shadowOf(host).getResultIntent();
        assertEquals(me.qid, data.getStringExtra("qid"));
        assertEquals(me.q, data.getStringExtra("Q"));
        assertEquals(me.t, data.getStringExtra("T"));
    }

    /** Fills the phone form, sends the code to it and binds it. */
    private void bindPhone(String phone) throws Exception {
        type(R.id.qihoo_accounts_phone_et, phone);
        submit(R.id.qihoo_accounts_send_sms_code, sent(phone));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get(phone));
        submit(R.id.qihoo_accounts_login_btn, finished);
    }

    @Test
    public void completeInfoFromTheHostsThirdPartyLoginBindsAPhone() throws Exception {
        open(new Intent().putExtra("_quc_subpage_access_token", me.q).putExtra("_quc_subpage_open_id", me.t)
                .putExtra("_quc_subpage_must_set_info", true), "qihoo_account_complete_user_enter_info");
        assertFalse(host.findViewById(R.id.qihoo_accounts_bind_phone_jump).isShown());
        assertTrue(host.findViewById(R.id.qihoo_accounts_bind_email_btn).isShown());
        submit(R.id.qihoo_accounts_bind_phone_btn, shows(R.id.qihoo_accounts_phone_et));
        type(R.id.qihoo_accounts_phone_et, "123");
        submit(R.id.qihoo_accounts_login_btn, toast("Not a valid phone number"));
        bindPhone("13800000011");
        assertEquals("13800000011", me.mobile);
        assertResultIsMe();
    }

    @Test
    public void autoCompleteLoginOpensThePageItsSettingNames() throws Exception {
        open("qihoo_account_complete_user_info");
        AuthLoginByAutoCompleteInfoPresenter presenter = new AuthLoginByAutoCompleteInfoPresenter();
        presenter.setActivity(host);
        presenter.onNeedCompleteUserInfo(me.q, me.t, true, "13800000012", "0");
        await(shows(R.id.qihoo_accounts_phone_et));
        assertEquals("13800000012", ((TextView) host.findViewById(R.id.qihoo_accounts_phone_et)).getText().toString());
        presenter.onNeedCompleteUserInfo(me.q, me.t, true, null, "1");
        await(shows(R.id.qihoo_accounts_auto_complete_input));
        presenter.onNeedCompleteUserInfo(me.q, me.t, false, null, null);
        await(shows(R.id.qihoo_accounts_bind_phone_jump));
    }

    @Test
    public void completeInfoPagesOfferTheirWayOrASkipWithTheAccount() throws Exception {
        open("qihoo_account_complete_user_email_info");
        assertFalse(host.findViewById(R.id.qihoo_accounts_bind_phone_btn).isShown());
        submit(R.id.qihoo_accounts_bind_email_btn, shows(R.id.qihoo_accounts_auto_complete_input));

        open("qihoo_account_complete_user_info");
        assertFalse(host.findViewById(R.id.qihoo_accounts_bind_email_btn).isShown());
        submit(R.id.qihoo_accounts_bind_phone_jump, finished);
        assertResultIsMe();
        assertEquals("", me.mobile);
    }

    @Test
    public void completeInfoBindsTheSecondVerificationEmail() throws Exception {
        open("qihoo_account_complete_user_email_input");
        type(R.id.qihoo_accounts_auto_complete_input, "me@example.com");
        submit(R.id.qihoo_accounts_send_sms_code, sent("me@example.com"));
        type(R.id.qihoo_accounts_sms_code, "x");
        submit(R.id.qihoo_accounts_login_btn, toast("wrong code"));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("me@example.com"));
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertEquals("me@example.com", me.email);
        assertResultIsMe();
    }

    @Test
    public void bindMobileRefusesAnotherAccountsPhone() throws Exception {
        server.addAccount("other", "secret123").mobile = "13800000013";
        open("qihoo_account_bind_mobile");
        type(R.id.qihoo_accounts_phone_et, "13800000013");
        submit(R.id.qihoo_accounts_send_sms_code, sent("13800000013"));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("13800000013"));
        submit(R.id.qihoo_accounts_login_btn, toast("mobile already bound"));
        bindPhone("13800000014");
        assertEquals("13800000014", me.mobile);
        assertResultIsMe();
    }

    @Test
    public void changeBindPhoneVerifiesTheOldPhoneThenBindsTheNewOne() throws Exception {
        me.mobile = "13800000015";
        open("qihoo_account_change_bind_mobile_view");
        await(() -> ((TextView) host.findViewById(R.id.qihoo_accounts_code_destination)).getText().toString().endsWith("138*****015"));
        submit(R.id.qihoo_accounts_send_sms_code, sent("13800000015"));
        type(R.id.qihoo_accounts_sms_code, "x");
        submit(R.id.qihoo_accounts_login_btn, toast("wrong code"));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("13800000015"));
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_phone_et));
        bindPhone("13800000016");
        assertEquals("13800000016", me.mobile);
        assertResultIsMe();
    }

    @Test
    public void modifyEmailVerifiesTheOldEmailThenBindsTheNewOne() throws Exception {
        me.email = "old@example.com";
        open("qihoo_account_modify_email_view");
        await(() -> ((TextView) host.findViewById(R.id.qihoo_accounts_code_destination)).getText().toString().endsWith("o***d@example.com"));
        submit(R.id.qihoo_accounts_send_sms_code, sent("old@example.com"));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("old@example.com"));
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_auto_complete_input));
        type(R.id.qihoo_accounts_auto_complete_input, "new@example.com");
        submit(R.id.qihoo_accounts_send_sms_code, sent("new@example.com"));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("new@example.com"));
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertEquals("new@example.com", me.email);
        assertResultIsMe();
    }
}
