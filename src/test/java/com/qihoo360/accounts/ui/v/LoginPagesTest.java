/*
 * Walks each login page through its failure and success paths and checks the result on server
 * accounts the test creates. Tests open a page by name, type into fields by id, and call submit
 * with a condition that must hold afterwards: a toast, a view shown, finished, or a list filled,
 * through listed. pickCountry clicks an entry in the country list that the phone logins and the
 * overseas page share. The overseas test shows the chosen country carrying over to a later page.
 * Captcha answers come from captcha() and codes from server.sentCodes.
 */
package com.qihoo360.accounts.ui.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.qihoo360.accounts.ui.PageTestSupport;
import com.qihoo360.accounts.ui.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import accounts.server.AccountsServer;

/** The login pages in the add-account sheet, against the accounts-server stand-in. */
public class LoginPagesTest extends PageTestSupport {

    /**
     * Holds only when the view exists and already has children; the null check comes first because
     * the list may not be in the hierarchy yet when the condition is polled, and the cast assumes
     * the id names a ViewGroup.
     */
    private Callable<Boolean> listed(final int id) {
        return () -> host.findViewById(id) != null && ((ViewGroup) host.findViewById(id)).getChildCount() > 0;
    }

    @Test
    public void accountLoginAfterAWrongPasswordTakesACaptcha() throws Exception {
        AccountsServer.Account alice = server.addAccount("alice", "secret123");
        open("qihoo_account_login_view");
        // An empty form is rejected with a toast before any sign-in succeeds.
        submit(R.id.qihoo_accounts_login_btn, toast("Please enter an account name"));

        type(R.id.qihoo_accounts_auto_complete_input, "alice");
        type(R.id.qihoo_accounts_password, "wrong-pass");
        submit(R.id.qihoo_accounts_login_btn, toast("wrong password"));
        type(R.id.qihoo_accounts_password, "secret123");
        // The right password after a wrong one still doesn't finish: a captcha is now required, so
        // its field appears.
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_captcha));

        // The first captcha() result is discarded; the value actually typed comes from the second
        // call, after the wrong answer.
        captcha();
        type(R.id.qihoo_accounts_captcha, "x");
        submit(R.id.qihoo_accounts_login_btn, toast("Wrong captcha"));
        type(R.id.qihoo_accounts_captcha, captcha());
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertSignedIn(alice);
    }

    @Test
    public void phonePasswordLoginWithACountryPicked() throws Exception {
        AccountsServer.Account bob = server.addAccount("bob", "secret123");
        // Stored with the +852 prefix, so the same local digits fail under the default +86 and
        // match only after Hong Kong is picked.
        bob.mobile = "+85261234567";
        open("qihoo_account_phone_pwd_login_view");
        assertEquals("+86", text(R.id.qihoo_accounts_country_code));
        type(R.id.qihoo_accounts_phone_et, "61234567");
        type(R.id.qihoo_accounts_password, "secret123");
        submit(R.id.qihoo_accounts_login_btn, toast("Not a valid phone number"));

        // Tapping the country code area opens the country list; listed waits until it has rows.
        submit(R.id.country_code_layout, listed(R.id.qihoo_accounts_select_country_list));
        pickCountry("Hong Kong");
        assertEquals("+852", text(R.id.qihoo_accounts_country_code));
        // Picking a country keeps the number already typed.
        assertEquals("61234567", text(R.id.qihoo_accounts_phone_et));
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertSignedIn(bob);
    }

    /**
     * Scans rows in order and clicks the first whose country name equals name exactly; rows
     * without a country name view are passed over by the null check. Throws AssertionError when no
     * row matches, so a misspelled name fails here and not later as a wrong code.
     */
    private void pickCountry(String name) {
        ViewGroup list = host.findViewById(R.id.qihoo_accounts_select_country_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.qihoo_accounts_country_name) != null
                    && name.equals(text(list.getChildAt(i), R.id.qihoo_accounts_country_name))) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void overseasLoginAsksTheCountryFirstAndRemembersIt() throws Exception {
        open("qihoo_account_overseas_login_view");
        // The overseas page shows the country list at once, before any input.
        await(listed(R.id.qihoo_accounts_select_country_list));
        pickCountry("Japan");
        assertEquals("+81", text(R.id.qihoo_accounts_country_code));

        // Opening another page afterwards still shows +81, so the pick outlives the page that made
        // it.
        open("qihoo_account_sms_phone_login_view");
        assertEquals("+81", text(R.id.qihoo_accounts_country_code));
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
        assertTrue(text(R.id.qihoo_accounts_code_destination).endsWith("13800000001"));
        // The resend button is disabled right after a code is sent, which is why the clock is
        // advanced before it is pressed below.
        assertFalse(host.findViewById(R.id.qihoo_accounts_send_sms_code).isEnabled());

        submit(R.id.qihoo_accounts_login_btn, toast("Please enter the SMS code"));
        type(R.id.qihoo_accounts_sms_code, "000000x");
        submit(R.id.qihoo_accounts_login_btn, toast("wrong code"));

        // the resend now needs a captcha: the captcha page takes the code page's place
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121));
        submit(R.id.qihoo_accounts_send_sms_code, shows(R.id.qihoo_accounts_captcha));
        type(R.id.qihoo_accounts_captcha, captcha());
        // After the captcha is solved, the code page returns; the code typed next is the one
        // recorded for the number in server.sentCodes.
        submit(R.id.qihoo_accounts_login_btn, shows(R.id.qihoo_accounts_sms_code));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get("13800000001"));
        submit(R.id.qihoo_accounts_login_btn, finished);
        assertSignedIn(carol);
    }

    @Test
    public void accountsSharingTheNumberArePickedFrom() throws Exception {
        // Two accounts share one number, so the correct code doesn't sign in directly but lists
        // both accounts to choose from.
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
        // The second of the two rows is erin; clicking it must sign erin in, not the other holder
        // of the number.
        assertEquals("erin", text(list.getChildAt(1), android.R.id.text1));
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
        // A bare name isn't accepted as an address, so the email format is checked before any code
        // is sent.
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
        // secVerify makes the correct password lead to a list of verification ways instead of
        // signing in.
        gus.secVerify = true;
        open("qihoo_account_login_view");
        type(R.id.qihoo_accounts_auto_complete_input, "gus");
        type(R.id.qihoo_accounts_password, "secret123");
        submit(R.id.qihoo_accounts_login_btn, listed(R.id.qihoo_accounts_list));

        ViewGroup ways = host.findViewById(R.id.qihoo_accounts_list);
        // The email way's subtitle masks the local part gus to its first letter, g***.
        assertEquals("g***@example.com", text(ways.getChildAt(0), R.id.qihoo_accounts_sec_way_subtitle));
        ways.getChildAt(0).performClick();
        assertNotNull(host.findViewById(R.id.qihoo_accounts_sms_code));
        settle();
        // The other-way button returns to the list of ways, from which the same email way is
        // picked again and completed.
        host.findViewById(R.id.other_way_btn).performClick();
        assertTrue(host.findViewById(R.id.qihoo_accounts_list).isShown());

        ((ViewGroup) host.findViewById(R.id.qihoo_accounts_list)).getChildAt(0).performClick();
        enterCode("gus@example.com", finished);
        assertSignedIn(gus);
    }
}
