/*
 * Tests the pages that bind a phone or email to an account or complete its missing details. Each
 * page is opened for the account me, which addMe registers on the test server before every test. A
 * test opens a page by name, drives it with typing and submit calls, then checks both the
 * server-side account fields (mobile, email) and that me ended up signed in. bindPhone is the
 * shared tail of the phone flows: it expects the phone form on screen and the flow to reach
 * finished.
 */
package com.qihoo360.accounts.ui.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qihoo360.accounts.ui.PageTestSupport;
import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.AuthLoginByAutoCompleteInfoPresenter;

import org.junit.Before;
import org.junit.Test;

import accounts.server.AccountsServer;

/**
 * The complete-info and bind pages in the add-account sheet, opened for the signed-in account me,
 * against the accounts-server stand-in.
 */
public class BindPagesTest extends PageTestSupport {

    /**
     * Recreated for each test by addMe; tests pass its q and t as credentials and read its mobile
     * and email to see what the pages stored.
     */
    private AccountsServer.Account me;

    @Before
    public void addMe() {
        me = server.addAccount("me", "secret123");
    }

    /** Fills the phone form, sends the code to it and binds it. */
    private void bindPhone(String phone) throws Exception {
        // The phone field must already be visible; enterCode then sends a code to that same
        // number, submits it and expects finished.
        type(R.id.qihoo_accounts_phone_et, phone);
        enterCode(phone, finished);
    }

    @Test
    public void completeInfoFromTheHostsThirdPartyLoginBindsAPhone() throws Exception {
        // Passes me.q as the access token and me.t as the open id; with must_set_info true the
        // skip link stays hidden, as the next assertion checks.
        open(page("qihoo_account_complete_user_enter_info").putExtra("_quc_subpage_access_token", me.q)
                .putExtra("_quc_subpage_open_id", me.t).putExtra("_quc_subpage_must_set_info", true));
        assertFalse(host.findViewById(R.id.qihoo_accounts_bind_phone_jump).isShown());
        assertTrue(host.findViewById(R.id.qihoo_accounts_bind_email_btn).isShown());
        submit(R.id.qihoo_accounts_bind_phone_btn, shows(R.id.qihoo_accounts_phone_et));
        // The three-digit number is rejected with the validation toast before a real bind is
        // tried.
        type(R.id.qihoo_accounts_phone_et, "123");
        submit(R.id.qihoo_accounts_login_btn, toast("Not a valid phone number"));
        bindPhone("13800000011");
        assertEquals("13800000011", me.mobile);
        assertSignedIn(me);
    }

    @Test
    public void autoCompleteLoginOpensThePageItsSettingNames() throws Exception {
        // The presenter is created directly and attached to an opened page, so
        // onNeedCompleteUserInfo can be called with each combination of arguments and its jump
        // observed.
        AuthLoginByAutoCompleteInfoPresenter presenter = new AuthLoginByAutoCompleteInfoPresenter();
        presenter.setActivity(open("qihoo_account_complete_user_info", me));
        // true with a phone and "0" leads to the phone form prefilled with that phone; true with
        // "1" leads to the email input; false leads to the page with the skip link.
        presenter.onNeedCompleteUserInfo(me.q, me.t, true, "13800000012", "0");
        await(shows(R.id.qihoo_accounts_phone_et));
        assertEquals("13800000012", text(R.id.qihoo_accounts_phone_et));
        presenter.onNeedCompleteUserInfo(me.q, me.t, true, null, "1");
        await(shows(R.id.qihoo_accounts_auto_complete_input));
        presenter.onNeedCompleteUserInfo(me.q, me.t, false, null, null);
        await(shows(R.id.qihoo_accounts_bind_phone_jump));
    }

    @Test
    public void completeInfoPagesOfferTheirWayOrASkipWithTheAccount() throws Exception {
        // The email variant hides the phone button, and its email button leads to the email input.
        open("qihoo_account_complete_user_email_info", me);
        assertFalse(host.findViewById(R.id.qihoo_accounts_bind_phone_btn).isShown());
        submit(R.id.qihoo_accounts_bind_email_btn, shows(R.id.qihoo_accounts_auto_complete_input));

        open("qihoo_account_complete_user_info", me);
        assertFalse(host.findViewById(R.id.qihoo_accounts_bind_email_btn).isShown());
        // Skipping signs me in without binding anything, so mobile stays empty.
        submit(R.id.qihoo_accounts_bind_phone_jump, finished);
        assertSignedIn(me);
        assertEquals("", me.mobile);
    }

    @Test
    public void completeInfoBindsTheSecondVerificationEmail() throws Exception {
        open("qihoo_account_complete_user_email_input", me);
        type(R.id.qihoo_accounts_auto_complete_input, "me@example.com");
        // A wrong code "x" must give the toast before the real code, read from server.sentCodes,
        // is accepted.
        submit(R.id.qihoo_accounts_send_sms_code, sent("me@example.com"));
        type(R.id.qihoo_accounts_sms_code, "x");
        submit(R.id.qihoo_accounts_login_btn, toast("wrong code"));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("me@example.com"));
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertEquals("me@example.com", me.email);
        assertSignedIn(me);
    }

    @Test
    public void bindMobileRefusesAnotherAccountsPhone() throws Exception {
        // The number belongs to another account, so the first bind attempt must fail with a toast
        // before a free number succeeds.
        server.addAccount("other", "secret123").mobile = "13800000013";
        open("qihoo_account_bind_mobile", me);
        type(R.id.qihoo_accounts_phone_et, "13800000013");
        enterCode("13800000013", toast("mobile already bound"));
        bindPhone("13800000014");
        assertEquals("13800000014", me.mobile);
        assertSignedIn(me);
    }

    @Test
    public void changeBindPhoneVerifiesTheOldPhoneThenBindsTheNewOne() throws Exception {
        me.mobile = "13800000015";
        open("qihoo_account_change_bind_mobile_view", me);
        // The destination masks the stored number to its first three and last three digits:
        // 13800000015 shows as 138*****015.
        await(() -> text(R.id.qihoo_accounts_code_destination).endsWith("138*****015"));
        submit(R.id.qihoo_accounts_send_sms_code, sent("13800000015"));
        type(R.id.qihoo_accounts_sms_code, "x");
        submit(R.id.qihoo_accounts_login_btn, toast("wrong code"));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("13800000015"));
        // Once the old phone's code passes, the page moves to the new-phone form, which bindPhone
        // fills.
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_phone_et));
        bindPhone("13800000016");
        assertEquals("13800000016", me.mobile);
        assertSignedIn(me);
    }

    @Test
    public void modifyEmailVerifiesTheOldEmailThenBindsTheNewOne() throws Exception {
        me.email = "old@example.com";
        open("qihoo_account_modify_email_view", me);
        // The old address is masked to the first and last letters of its local part: old shows as
        // o***d.
        await(() -> text(R.id.qihoo_accounts_code_destination).endsWith("o***d@example.com"));
        // Verifying the old address opens the new-email input; the second enterCode binds the new
        // address and finishes.
        enterCode("old@example.com", shows(R.id.qihoo_accounts_auto_complete_input));
        type(R.id.qihoo_accounts_auto_complete_input, "new@example.com");
        enterCode("new@example.com", finished);
        assertEquals("new@example.com", me.email);
        assertSignedIn(me);
    }
}
