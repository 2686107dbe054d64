/*
 * Drives the email and mobile register pages, the three find-password entries and the signed-in
 * change-password page. Each flow ends by checking the stored password on the server account and
 * that it signed in. resetPassword is the shared last step on the reset form: it types a code and
 * the fixed new password new-pass2, expects finished, and checks the account took that password.
 * Wrong codes come from wrong(code) or a literal, so each test sees the wrong-code toast before
 * the real code from server.sentCodes.
 */
package com.qihoo360.accounts.ui.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.qihoo360.accounts.ui.PageTestSupport;
import com.qihoo360.accounts.ui.R;

import org.junit.Test;

import accounts.server.AccountsServer;

/**
 * The register, find-password and change-password pages in the add-account sheet, against the
 * accounts-server stand-in.
 */
public class RegisterPasswordPagesTest extends PageTestSupport {

    /** Enters the code and a new password: the account signs in with it. */
    private void resetPassword(String code, AccountsServer.Account account) throws Exception {
        // The reset form must be on screen, and account must be the one whose password the code
        // resets.
        type(R.id.qihoo_accounts_sms_code, code);
        type(R.id.qihoo_accounts_password, "new-pass2");
        submit(R.id.reset_pwd_btn, finished);
        assertEquals("new-pass2", account.password);
        assertSignedIn(account);
    }

    @Test
    public void emailRegisterWaitsForActivationAndResendsTheMail() throws Exception {
        open("qihoo_account_email_register");
        type(R.id.qihoo_accounts_auto_complete_input, "new@mail.example");
        // Registration is refused until the agreement checkbox is ticked.
        submit(R.id.register_btn, toast("Please read and accept the user agreement first"));
        ((CheckBox) host.findViewById(R.id.protocol_checkbox)).setChecked(true);
        submit(R.id.register_btn, shows(R.id.qihoo_accounts_password));

        // Password rules are checked in order: length first (abc has 3 of the required 6
        // characters), then strength (qwerty is long enough but weak), before sea2shell passes.
        type(R.id.qihoo_accounts_password, "abc");
        submit(R.id.register_btn, toast("The password is too short, use at least 6 characters"));
        type(R.id.qihoo_accounts_password, "qwerty");
        submit(R.id.register_btn, toast("The password is too weak"));
        type(R.id.qihoo_accounts_password, "sea2shell");
        submit(R.id.register_btn, shows(R.id.qihoo_accounts_active_email));
        assertTrue(text(R.id.qihoo_accounts_active_email).contains("new@mail.example"));
        // The account now exists but stays inactive, which the later login attempt relies on.
        AccountsServer.Account account = server.findAccount("new@mail.example");
        assertFalse(account.active);

        // Cleared so sent can be satisfied only by the resend itself, not by the first mail.
        server.sentCodes.clear();
        submit(R.id.qihoo_accounts_active_resend, sent("new@mail.example"));

        // The login button leads to the login page prefilled with the new address.
        submit(R.id.login_btn, shows(R.id.qihoo_accounts_login_btn));
        assertEquals("new@mail.example", text(R.id.qihoo_accounts_auto_complete_input));
        type(R.id.qihoo_accounts_password, "sea2shell");
        submit(R.id.qihoo_accounts_login_btn, toast("email not activated yet"));
        // Activating the account directly on the server lets the same submit succeed without
        // retyping anything.
        account.active = true;
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertSignedIn(account);
    }

    @Test
    public void mobileRegisterTakesTheSmsCodeAndSignsTheNewAccountIn() throws Exception {
        open("qihoo_account_mobile_register");
        ((CheckBox) host.findViewById(R.id.protocol_checkbox)).setChecked(true);
        // Seven digits fail validation; the eleven-digit number gets a code sent.
        type(R.id.qihoo_accounts_phone_et, "1380000");
        submit(R.id.register_btn, toast("Not a valid phone number"));
        type(R.id.qihoo_accounts_phone_et, "13800001234");
        submit(R.id.register_btn, shows(R.id.qihoo_accounts_sms_code));
        assertFalse(host.findViewById(R.id.qihoo_accounts_send_sms_code).isEnabled());

        String code = server.sentCodes.get("13800001234");
        // The wrong code is typed together with a valid password, so the wrong-code toast is the
        // only error left.
        type(R.id.qihoo_accounts_sms_code, wrong(code));
        type(R.id.qihoo_accounts_password, "sea2shell");
        submit(R.id.reset_pwd_btn, toast("wrong code"));
        type(R.id.qihoo_accounts_sms_code, code);
        submit(R.id.reset_pwd_btn, finished);
        // The new account is looked up by the phone number it registered with.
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
        // mia has both a phone and an email, so two ways are listed; the first one is the phone.
        submit(R.id.qihoo_accounts_next_btn, () -> ways.getChildCount() == 2);
        // The phone is masked to its first three and last three digits: 13800001234 shows as
        // 138*****234.
        assertEquals("138*****234", text(ways.getChildAt(0), R.id.qihoo_accounts_sec_way_subtitle));
        ways.getChildAt(0).performClick();

        await(shows(R.id.qihoo_accounts_phone_et));
        // The full number is typed again on the next page before the code is sent.
        type(R.id.qihoo_accounts_phone_et, "13800001234");
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.reset_pwd_btn));
        resetPassword(server.sentCodes.get("13800001234"), mia);
    }

    @Test
    public void findPasswordByPhoneGoesThroughTheCaptchaTheServerAsksFor() throws Exception {
        AccountsServer.Account mia = server.addAccount("mia", "old-pass1");
        mia.mobile = "13800001234";
        // Marks the number as needing a captcha, so sending the code stops at the captcha field
        // first.
        server.captchaRequired.add("13800001234");
        open("qihoo_account_find_pwd");
        type(R.id.qihoo_accounts_phone_et, "13800001234");
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_captcha));
        type(R.id.qihoo_accounts_captcha, captcha());
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.reset_pwd_btn));
        resetPassword(server.sentCodes.get("13800001234"), mia);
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
        // Submitting without any code is rejected before a wrong code is tried.
        submit(R.id.reset_pwd_btn, toast("Please enter the email code"));
        type(R.id.qihoo_accounts_sms_code, wrong(code));
        submit(R.id.reset_pwd_btn, toast("wrong code"));
        resetPassword(code, mia);
    }

    @Test
    public void signedInAccountChangesItsPasswordByEmailCode() throws Exception {
        AccountsServer.Account mia = server.addAccount("mia", "old-pass1");
        mia.email = "mia@mail.example";
        // Kept to show that the token t changes once the password changes.
        String oldT = mia.t;
        open("qihoo_account_modify_password_enter_view", mia);
        ViewGroup ways = host.findViewById(R.id.qihoo_accounts_list);
        // mia has only an email, so one way is listed; its subtitle masks the local part to its
        // first and last letters, m***a.
        await(() -> ways.getChildCount() == 1);
        assertEquals("m***a@mail.example", text(ways, R.id.qihoo_accounts_sec_way_subtitle));
        ways.getChildAt(0).performClick();

        // Waits for the send button to be disabled, the sign the code went out, before the code is
        // read from server.sentCodes.
        await(() -> !host.findViewById(R.id.qihoo_accounts_send_sms_code).isEnabled());
        resetPassword(server.sentCodes.get("mia@mail.example"), mia);
        assertNotEquals(oldT, mia.t);
    }
}
