/*
 * Exercises third-party and one-tap login through AuthApiProxy inside a MineAuthActivity built by
 * Robolectric, with the test server holding the accounts. Each test starts with the default
 * platforms registered on the activity. loginWithWeixin runs a WeChat login: oauthVerify starts
 * the WeChat app for a result, the test takes that request from the activity's shadow, then feeds
 * a chosen result code and intent back through onActivityResult as the app's reply. The tests
 * check the provider for each login code, the outcomes for a bound and a new WeChat user, how
 * failures reach the user as toasts, and what a logout does to a pending request.
 */
package accountx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.browser.account.MineAuthActivity;
import com.qihoo360.accounts.ui.PageTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import accounts.server.AccountsServer;

public class SocialLoginTest extends PageTestSupport {
    private MineAuthActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MineAuthActivity.class).setup().get();
        AuthApiProxy.getInstance().registerDefaultPlatforms(activity);
    }

    /** Starts a WeChat login and answers it as the WeChat app would. */
    private void loginWithWeixin(int resultCode, Intent answer) {
        AuthApiProxy.getInstance().oauthVerify(activity, "weixin", new Bundle(), new MineAuthCallback(activity));
        // The request code in this started intent must be handed back to onActivityResult, so the
        // reply is matched to this login.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", asked.intent.getPackage());
        // Robolectric also lists a start-for-result in its plain started-activities queue; taking
        // it off keeps later getNextStartedActivity calls from returning this intent.
        shadowOf(activity).getNextStartedActivity(); // the same start, listed once more
        AuthApiProxy.getInstance().onActivityResult(activity, asked.requestCode, resultCode, answer);
    }

    @Test
    public void everyLoginWayHasItsProviderAndAJumpOrAnAuth() {
        // Each code must give a provider whose platform code matches and whose label and icon
        // resources resolve; an unknown code gives null.
        String[] codes = {"SMS", "PhonePwd", "default_360", "EMS", "ct_login", "cm_login", "cu_login",
                "Sina", "weixin", "qq", "zhifubao"};
        for (String code : codes) {
            LoginProvider provider = LoginTypeRegistry.getInstance().createProvider(code);
            assertEquals(code, provider.getPlatformCode());
            assertFalse(activity.getString(provider.getQuickLoginLabel()).isEmpty());
            assertTrue(activity.getDrawable(provider.getIcon()) != null);
        }
        assertNull(LoginTypeRegistry.getInstance().createProvider("unknown"));

        final List<String> jumps = new ArrayList<>();
        // The anonymous PageSwitcher with a recording router captures where each auth handler
        // navigates; only the removeTop overload records, and the joined list below shows both
        // handlers reach that one.
        PageSwitcher<Object> presenter = new PageSwitcher<Object>() {
        };
        presenter.setRouter(new JumpManager() {
            public void jump(String pageTag, Bundle args, int requestCode) {
            }

            public void jump(String pageTag, Bundle args, boolean removeTop) {
                jumps.add(pageTag + " " + removeTop);
            }
        });
        Bundle embedded = new Bundle();
        AuthHandler sms = LoginTypeRegistry.getInstance().createProvider("SMS").getAuthHandler();
        // SMS has no auth step of its own: its handleAuth jumps to the SMS page with removeTop
        // true, while cu_login jumps to its one-tap page with removeTop false.
        assertFalse(sms.isAuthEnabled());
        sms.handleAuth("SMS", presenter, embedded);
        LoginTypeRegistry.getInstance().createProvider("cu_login").getAuthHandler().handleAuth("cu_login", presenter, null);
        assertEquals("[qihoo_account_sms_phone_login_view true, qihoo_account_umc_cu_login_view false]", jumps.toString());

        AuthHandler weixin = LoginTypeRegistry.getInstance().createProvider("weixin").getAuthHandler();
        assertTrue(weixin.isAuthEnabled());
        // WeChat does use an auth step, and its request is a WeixinLoginView.
        assertTrue(weixin.createAuthRequest(activity, new Bundle(), null) instanceof WeixinLoginView);
    }

    @Test
    public void weixinLoginEndsInTheBoundAccountsToken() throws Exception {
        AccountsServer.Account me = server.addAccount("me", "pw");
        me.mobile = "13800001234";
        // The bind key is the WeChat app id and the openid joined by a colon, so the openid
        // answered below finds this account.
        me.binds.put("weixin", AuthKeys.weixinAppId + ":wx-me");
        installWeixin(activity);
        loginWithWeixin(Activity.RESULT_OK, new Intent().putExtra("openid", "wx-me"));
        // Success ends with the activity finishing, its result intent carrying the account's qid
        // and Q.
        await(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(me.qid, result.getStringExtra("qid"));
        assertEquals(me.q, result.getStringExtra("Q"));
    }

    @Test
    public void aNewWeixinUserMustBindAPhoneFirst() throws Exception {
        installWeixin(activity);
        loginWithWeixin(Activity.RESULT_OK, new Intent().putExtra("openid", "wx-new"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent complete = shadowOf(activity).getNextStartedActivity();
        // An unknown openid makes the server create an account under "weixin_" plus the same
        // app-id:openid key; the started page gets that account's Q and the must-set-info flag,
        // and the activity stays open.
        AccountsServer.Account created = server.findAccount("weixin_" + AuthKeys.weixinAppId + ":wx-new");
        assertEquals(created.q, complete.getStringExtra("_quc_subpage_access_token"));
        assertEquals("weixin", complete.getStringExtra("_quc_subpage_platform_name"));
        assertTrue(complete.getBooleanExtra("_quc_subpage_must_set_info", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void authFailuresAndCancelReachTheHostAsMessages() throws Exception {
        // Without installWeixin no activity is started, and the failure comes straight from
        // oauthVerify as a toast.
        loginWithWeixinMissing();
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());

        installWeixin(activity);
        loginWithWeixin(Activity.RESULT_CANCELED, null);
        assertEquals("Authorization cancelled", ShadowToast.getTextOfLatestToast());

        // An OK result carrying an errcode still fails, and the user sees its errmsg text.
        loginWithWeixin(Activity.RESULT_OK, new Intent().putExtra("errcode", -4).putExtra("errmsg", "auth denied"));
        assertEquals("auth denied", ShadowToast.getTextOfLatestToast());

        // The zhifubao request fails at once; its toast puts the bracketed codes before the
        // message, and no failure here closes the activity.
        AuthApiProxy.getInstance().oauthVerify(activity, "zhifubao", new Bundle(), new MineAuthCallback(activity));
        assertEquals("[1007, 0]Request failed, please try again later", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLoggedOutPlatformDropsItsPendingAnswerAndRegistersAgain() {
        installWeixin(activity);
        AuthApiProxy.getInstance().oauthVerify(activity, "weixin", new Bundle(), new MineAuthCallback(activity));
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // Logging out between request and reply drops the pending request, so the cancelled reply
        // raises no toast; the platform can then be registered again by name, while an unknown
        // name is refused.
        AuthApiProxy.getInstance().logout(activity, "weixin");
        AuthApiProxy.getInstance().onActivityResult(activity, asked.requestCode, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(AuthApiProxy.getInstance().registerNamedPlatform(activity, "weixin", false));
        assertFalse(AuthApiProxy.getInstance().registerNamedPlatform(activity, "unknown", false));
    }

    /**
     * Called before installWeixin, so no request is started and the next start-for-result is null.
     */
    private void loginWithWeixinMissing() {
        AuthApiProxy.getInstance().oauthVerify(activity, "weixin", new Bundle(), new MineAuthCallback(activity));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
