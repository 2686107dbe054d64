/*
 * Drives the account, captcha and SMS-code input views on a page hosted by a small add-account
 * activity: toasts for empty and bad input, the clear button and the resend countdown. The page
 * stores itself in a static field when its view is built, so tests reach the field wrappers once
 * setUp has started the activity. Password, phone and email rules are checked through their
 * validators and the toast text they show.
 */
package accountx;

import static com.qihoo360.accounts.ui.PageTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.a.BaseAddAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The input fields on a page: validation messages, the clear button and the SMS resend countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class InputTest {

    public static class Host extends BaseAddAccountActivity {
        @Override
        public void initAllPages() {
            // The host registers only the fields page, under the name the setUp intent opens.
            addPage("fields", FieldsPage.class);
        }
    }

    /**
     * Static so tests can reach the page the activity built; onCreateView reassigns it, so it
     * points at the latest page.
     */
    static FieldsPage page;

    public static class FieldsPage extends ViewHost {
        AccountField account;
        CaptchaField captcha;
        SmsResendTimerA sms;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
            LinearLayout root = new LinearLayout(mActivity);
            root.setOrientation(LinearLayout.VERTICAL);
            // The three layouts go into one vertical root, which is handed to each wrapper below.
            inflater.inflate(R.layout.qihoo_account_input_view, root);
            inflater.inflate(R.layout.captcha_input_view, root);
            inflater.inflate(R.layout.sms_code_input_view, root);
            account = new AccountField(this, root);
            captcha = new CaptchaField(this, root);
            // The SMS timer gets the captcha field, which the countdown test expects it to hide
            // once a code is sent.
            sms = new SmsResendTimerA(this, root, captcha);
            page = this;
            return root;
        }
    }

    private Host activity;

    @Before
    public void setUp() {
        // page("fields") builds the intent that opens the fields page; setup takes the activity
        // through its lifecycle, so page is set before any test body runs.
        activity = Robolectric.buildActivity(Host.class, page("fields")).setup().get();
    }

    @Test
    public void emptyFieldsFailWithTheirMessages() {
        assertFalse(InputValidator.checkUsername(activity, page.account.getInputString()));
        assertEquals("Please enter an account name", ShadowToast.getTextOfLatestToast());
        assertFalse(CaptchaValidator.checkImageCaptcha(activity, page.captcha.getInputString()));
        assertEquals("Please enter the captcha", ShadowToast.getTextOfLatestToast());
        // With the last argument true the empty-code message names the voice code.
        assertFalse(CaptchaValidator.checkSmsCode(activity, page.sms.getInputString(), true));
        assertEquals("Please enter the voice code", ShadowToast.getTextOfLatestToast());

        // A six-digit code with surrounding spaces is expected to pass.
        page.sms.setInputText(" 123456 ");
        assertTrue(CaptchaValidator.checkSmsCode(activity, page.sms.getInputString(), false));
    }

    @Test
    public void clearButtonShowsWithTextAndEmptiesTheField() {
        View delete = activity.findViewById(R.id.qihoo_accounts_auto_complete_delete);
        // The clear button follows the field's text: gone when empty, shown once text is set, gone
        // again after a click empties the field.
        assertEquals(View.GONE, delete.getVisibility());
        page.account.setInputText("alice");
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("", page.account.getInputString());
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void sendingACodeCountsDownAndReenablesTheButton() {
        // The captcha row is shown first so the test can see onCodeSent hide it.
        page.captcha.setInputVisibility(View.VISIBLE);
        android.widget.TextView send = activity.findViewById(R.id.qihoo_accounts_send_sms_code);
        // The starting colour is kept to check the button returns to it when the countdown ends.
        int color = send.getCurrentTextColor();

        // Idling runs what onCodeSent posted; the button is then disabled, greyed and counting
        // down from 120 seconds.
        page.sms.onCodeSent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.qihoo_accounts_layout_captcha).getVisibility());
        assertFalse(send.isEnabled());
        assertEquals("Resend in 120 s", send.getText().toString());
        assertEquals(Color.parseColor("#FFB0B0B0"), send.getCurrentTextColor());

        // Thirty seconds of fake time takes the label from 120 to 90; the further 91 seconds pass
        // the remaining 90, so the button is enabled again with its first label and colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Resend in 90 s", send.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertTrue(send.isEnabled());
        assertEquals("Get code", send.getText().toString());
        assertEquals(color, send.getCurrentTextColor());
    }

    @Test
    public void passwordAndAddressRules() {
        assertFalse(PasswordValidator.isPasswordLengthValid(activity, ""));
        assertEquals("Please enter a password", ShadowToast.getTextOfLatestToast());
        assertFalse(PasswordValidator.isPasswordLengthValid(activity, "abc"));
        assertEquals("The password is too short, use at least 6 characters", ShadowToast.getTextOfLatestToast());
        assertFalse(PasswordValidator.isPasswordValid(activity, "ab cdef12"));
        assertEquals("The password must not contain spaces", ShadowToast.getTextOfLatestToast());
        assertFalse(PasswordValidator.isPasswordValid(activity, "aaaaaaaa"));
        assertEquals("The password must not repeat one character", ShadowToast.getTextOfLatestToast());
        assertTrue(PasswordValidator.isPasswordValid(activity, "k9Lm2pQx"));

        // An 11-digit number under +86 with no pattern is rejected, while 91234567 matches the
        // given \d{8} pattern for +852.
        assertFalse(InputValidator.checkPhone(activity, "23812345678", "+86", null));
        assertEquals("Not a valid phone number", ShadowToast.getTextOfLatestToast());
        assertTrue(InputValidator.checkPhone(activity, "91234567", "+852", "\\d{8}"));
        assertFalse(InputValidator.checkEmail(activity, "a b@c.de"));
        assertEquals("The email must not contain spaces", ShadowToast.getTextOfLatestToast());
    }
}
