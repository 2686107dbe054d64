package com.qihoo360.accounts.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.EditText;

import com.qihoo360.accounts.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import accounts.server.AccountsServer;

/**
 * Job 1: the add-account sheet opens the page its caller names (the login page when none is),
 * backs out with its exit animation, and hands the page's result to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAccountActivityTest {

    private static AddAccountActivity open(Intent intent) {
        return Robolectric.buildActivity(AddAccountActivity.class, intent).setup().get();
    }

    /** Lets the exit animation run to its end. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void sheetOpensItsPageAndBacksOutCancelled() {
        AddAccountActivity sheet = open(new Intent().putExtra("qihoo_account_first_page", "qihoo_account_bind_mobile")
                .putExtra("qihoo_account_is_hide_status_bar", true));
        assertNotNull(sheet.findViewById(R.id.qihoo_accounts_phone_et));
        assertTrue((sheet.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        sheet.onBackPressed();
        assertFalse(sheet.isFinishing());
        settle();
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).getResultCode());
    }

    @Test
    public void loginOnTheDefaultPageGoesToTheCaller() throws Exception {
        AccountsServer server = AccountsServer.start("test_client", "test_sign_key");
        try {
            AccountsServer.Account alice = server.addAccount("alice", "secret123");
            AddAccountActivity sheet = open(new Intent());
            assertEquals(0, sheet.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((EditText) sheet.findViewById(R.id.qihoo_accounts_auto_complete_input)).setText("alice");
            ((EditText) sheet.findViewById(R.id.qihoo_accounts_password)).setText("secret123");
            sheet.findViewById(R.id.qihoo_accounts_login_btn).performClick();
            for (int i = 0; i < 500 && !sheet.isFinishing(); i++) {
                Thread.sleep(10);
                settle();
            }
            assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
            assertEquals(alice.qid, shadowOf(sheet).getResultIntent().getStringExtra("qid"));
            assertEquals(alice.q, shadowOf(sheet).getResultIntent().getStringExtra("Q"));
        } finally {
            server.stop();
        }
    }
}
