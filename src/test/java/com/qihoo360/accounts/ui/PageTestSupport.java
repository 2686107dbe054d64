package com.qihoo360.accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo360.accounts.ui.a.AddAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import accounts.server.AccountsServer;
import accountx.AccountConfig;

/**
 * Base of the tests that talk to the accounts-server stand-in (started around each test): opens
 * pages in the add-account sheet, types, clicks and waits on the main looper for the outcome.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTestSupport {
    protected AccountsServer server;
    protected Activity host;
    private Drawable lastCaptcha;

    @Before
    public void startServer() throws Exception {
        server = AccountsServer.start(AccountConfig.clientFrom, "sign_key");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A SIM of the operator with the number, readable by the app. */
    public static void sim(String operator, String number) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator(operator);
        shadowOf(tm).setLine1Number(number);
    }

    public static Intent page(String tag) {
        return new Intent().putExtra("qihoo_account_first_page", tag);
    }

    protected AddAccountActivity open(Intent intent) {
        AddAccountActivity sheet = Robolectric.buildActivity(AddAccountActivity.class, intent).setup().get();
        host = sheet;
        return sheet;
    }

    protected AddAccountActivity open(String page) {
        return open(page(page));
    }

    /** Opens a page for the signed-in account. */
    protected AddAccountActivity open(String page, AccountsServer.Account account) {
        return open(page(page).putExtra("qihoo_account_q", account.q).putExtra("qihoo_account_t", account.t));
    }

    /** Runs the main looper, its clock at the pace of the real one, until done holds. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", done.call());
    }

    /** Lets the page and sheet animations run to their end. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected void type(int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return text(host.getWindow().getDecorView(), id);
    }

    protected static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Clicks and waits for the outcome: a toast, another page or the result. */
    protected void submit(int id, Callable<Boolean> done) throws Exception {
        ShadowToast.reset();
        host.findViewById(id).performClick();
        await(done);
    }

    protected static Callable<Boolean> toast(final String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    protected Callable<Boolean> shows(final int id) {
        return () -> host.findViewById(id) != null && host.findViewById(id).isShown();
    }

    /** A code has been sent to that phone or address. */
    protected Callable<Boolean> sent(final String to) {
        return () -> server.sentCodes.containsKey(to);
    }

    /** Has a code sent to that phone or address, enters it and submits. */
    protected void enterCode(String to, Callable<Boolean> done) throws Exception {
        submit(R.id.qihoo_accounts_send_sms_code, sent(to));
        type(R.id.qihoo_accounts_sms_code, server.sentCodes.get(to));
        submit(R.id.qihoo_accounts_login_btn, done);
    }

    /** Waits for a new captcha image; returns its code. */
    protected String captcha() throws Exception {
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

    protected final Callable<Boolean> finished = () -> host.isFinishing();

    /** The other code than the one sent. */
    protected static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    protected void assertSignedIn(AccountsServer.Account account) {
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Intent data = shadowOf(host).getResultIntent();
        assertEquals(account.qid, data.getStringExtra("qid"));
        assertEquals(account.q, data.getStringExtra("Q"));
        assertEquals(account.t, data.getStringExtra("T"));
    }

    public static void installWeixin(Context context) {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(context.getPackageManager()).installPackage(weixin);
    }
}
