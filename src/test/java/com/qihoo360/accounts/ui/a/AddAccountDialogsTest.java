package com.qihoo360.accounts.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accounts.server.AccountsServer;
import accountx.AccountConfig;
import accountx.AuthApiProxy;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.qihoo360.accounts.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 2 and 3: the dialog and no-UI add-account activities. These record the jump they ask for
 * instead of starting the page activity (AddAccountActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class AddAccountDialogsTest {

    public static class Dialog extends DialogAddAccountActivity {
        final List<String> jumps = new ArrayList<>();

        @Override
        public void jump(String pageTag, Bundle args, boolean forResult) {
            jumps.add(pageTag);
        }
    }

    public static class Empty extends EmptyViewDialogAddAccountActivity {
        final List<String> jumps = new ArrayList<>();

        @Override
        public void jump(String pageTag, Bundle args, boolean forResult) {
            jumps.add(pageTag);
        }
    }

    private static Intent page(String tag) {
        return new Intent().putExtra("qihoo_account_first_page", tag);
    }

    @Test
    public void passivePageShowsItsLoginWaysAndTheSmsWayJumpsAndItsResultClosesTheDialog() {
        Dialog dialog = Robolectric.buildActivity(Dialog.class, page("qihoo_account_passive_login_view")).setup().get();
        ViewGroup ways = dialog.findViewById(R.id.qihoo_accounts_passive_login_ways);
        assertEquals(11, ways.getChildCount());
        Button sms = null;
        for (int i = 0; i < ways.getChildCount(); i++) {
            Button way = (Button) ways.getChildAt(i);
            if (way.getText().toString().equals(dialog.getString(R.string.qihoo_accounts_quick_login_phone))) {
                sms = way;
            }
        }
        sms.performClick();
        assertEquals("[qihoo_account_sms_phone_login_view]", dialog.jumps.toString());

        dialog.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertFalse(dialog.isFinishing());
        dialog.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("qid", "42"));
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("42", shadowOf(dialog).getResultIntent().getStringExtra("qid"));
    }

    @Test
    public void failedAuthIsShownOnThePassivePageAndClosesTheNoUiActivity() {
        Dialog dialog = Robolectric.buildActivity(Dialog.class, page("qihoo_account_passive_login_view")).setup().get();
        ViewGroup ways = dialog.findViewById(R.id.qihoo_accounts_passive_login_ways);
        ways.getChildAt(7).performClick(); // WeChat: not registered, or not installed
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        Empty empty = Robolectric.buildActivity(Empty.class, page("qihoo_account_direct_oauth_login")
                .putExtra("qihoo_accounts_auth_login_type", "weixin")).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }

    @Test
    public void noUiActivityPassesThePageResultThrough() {
        Empty empty = Robolectric.buildActivity(Empty.class, page("qihoo_account_flow_bind_mobile_empty")).setup().get();
        assertEquals("[qihoo_account_bind_mobile]", empty.jumps.toString());
        empty.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("mobile", "13800000000"));
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());
        assertEquals("13800000000", shadowOf(empty).getResultIntent().getStringExtra("mobile"));
    }

    @Test
    public void authBindPageBindsTheWeixinUserToTheSignedInAccount() throws Exception {
        AccountsServer server = AccountsServer.start(AccountConfig.clientFrom, "sign_key");
        try {
            AccountsServer.Account me = server.addAccount("me", "pw");
            Application app = RuntimeEnvironment.getApplication();
            AuthApiProxy.getInstance().registerDefaultPlatforms(app);
            PackageInfo weixin = new PackageInfo();
            weixin.packageName = "com.tencent.mm";
            shadowOf(app.getPackageManager()).installPackage(weixin);
            ActivityController<Empty> controller = Robolectric.buildActivity(Empty.class, page("qihoo_account_auth_bind")
                    .putExtra("qihoo_accounts_auth_login_type", "weixin")
                    .putExtra("qihoo_account_q", me.q).putExtra("qihoo_account_t", me.t)).setup();
            Empty empty = controller.get();
            // WeChat opens over the activity and answers
            ShadowActivity.IntentForResult asked = shadowOf(empty).getNextStartedActivityForResult();
            controller.pause().stop();
            empty.onActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().putExtra("openid", "wx-me"));
            controller.restart().resume();
            assertFalse(empty.isFinishing());
            for (int i = 0; i < 500 && !empty.isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());
            assertEquals("weixin", shadowOf(empty).getResultIntent().getStringExtra("platform"));
            assertTrue(me.binds.get("weixin").endsWith(":wx-me"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void weixinLoginClosesWhenResumedWithoutTheAppHavingOpened() {
        ActivityController<Empty> controller = Robolectric.buildActivity(Empty.class,
                page("qihoo_account_flow_bind_mobile_empty").putExtra("qihoo_accounts_auth_login_type", "weixin")).setup();
        assertFalse(controller.get().isFinishing());
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void directAuthWithAnUnknownLoginTypeClosesAsCancelled() {
        Empty empty = Robolectric.buildActivity(Empty.class, page("qihoo_account_direct_oauth_login")
                .putExtra("qihoo_accounts_auth_login_type", "no_such_way")).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }
}
