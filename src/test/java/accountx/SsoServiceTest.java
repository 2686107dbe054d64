/*
 * Plays several other apps against SsoService: each is installed in the shadow package manager
 * under its own uid, and apps given flags of 0 or more also get a record on the test server with
 * their signature and permission flags. Before each test an account is saved and the service is
 * bound through its generated Proxy, as a remote client would bind it. authorizeAs sets the
 * calling uid and repeats authorize while pumping the main looper until a success event arrives or
 * 100 tries pass. The tests check what a writer, a read-only app and an unregistered app may do,
 * that a grant outlives a rebind, and the refusal when the login module is not initialized.
 */
package accountx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.ui.PageTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Other apps (calling uids with their own packages) bind the SSO service and call it. */
public class SsoServiceTest extends PageTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<String>();
    /**
     * One shared callback turns each answer into an events entry, "success" or "error <type>", so
     * tests read outcomes from the list.
     */
    private final ServiceCallback callback = new ServiceCallback.ServiceCallbackStub() {
        @Override
        public void onSuccess(Bundle data) {
            events.add("success");
        }

        @Override
        public void onError(int errorCode, int errorType, String errorMsg) {
            events.add("error " + errorType);
        }
    };
    private final QihooAccount alice = new QihooAccount("alice", "1", "Q", "T", "default_360");
    private AccountService service;

    @Before
    public void bindTheService() throws Exception {
        // The three apps differ only in flags: the writer has client, read and write, the reader
        // lacks write, and the stranger has no server record at all.
        installApp(10100, "com.example.writer", ClientPermissions.FLAG_CLIENT | ClientPermissions.FLAG_READ | ClientPermissions.FLAG_WRITE);
        installApp(10101, "com.example.reader", ClientPermissions.FLAG_CLIENT | ClientPermissions.FLAG_READ);
        installApp(10102, "com.example.stranger", -1);
        // The store must be set before alice is saved, and alice must exist before binding so
        // listings have an account to return.
        SdkConfig.setProvider(new SharedPrefsAccountStore());
        SdkConfig.provider.save(app, alice);
        service = bind();
    }

    private static AccountService bind() {
        return new AccountService.AccountServiceStub.Proxy(
                Robolectric.buildService(SsoService.class).create().get().onBind(new Intent()));
    }

    /** Installs an app; flags >= 0 gives the server a record of it with those flags. */
    private void installApp(int uid, String pkg, int flags) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The uid in hex serves as the signature, giving each app a distinct one; the server
        // record stores the first signature as SignatureUtils reads it back.
        info.signatures = new Signature[] {new Signature(Integer.toHexString(uid))};
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        pm.setPackagesForUid(uid, pkg);
        pm.setNameForUid(uid, pkg);
        if (flags >= 0) {
            server.clientApps.put(pkg, new JSONObject().put("sig", SignatureUtils.getSignatures(app, pkg)[0]).put("flags", flags));
        }
    }

    /** As the app with that uid, asks for authorization until granted (the server answers in the background). */
    private boolean authorizeAs(int uid, String pkg) throws Exception {
        // From here the service sees this uid as the caller, so every following call acts as this
        // app until another uid is set.
        ShadowBinder.setCallingUid(uid);
        events.clear();
        // Idling the looper delivers posted answers and the sleep gives the background server call
        // time; 100 tries of about 10 ms bound the wait.
        for (int i = 0; i < 100 && !events.contains("success"); i++) {
            service.authorize(pkg, callback);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return events.contains("success");
    }

    @Test
    public void appGrantedByTheServerListsSetsAndReadsAccountData() throws Exception {
        // The service must be exported for other apps to bind it.
        assertTrue(app.getPackageManager().getServiceInfo(new ComponentName(app, SsoService.class), 0).exported);
        assertTrue(authorizeAs(10100, "com.example.writer"));
        assertEquals("alice", service.listAccounts("com.example.writer", callback)[0].name);
        service.setUserData(alice, "nickname", "Al", "com.example.writer", callback);
        assertEquals("Al", service.getUserData(alice, "nickname", "com.example.writer", callback));
        assertTrue(service.hasUserData(alice, "nickname", callback));
        assertTrue(service.removeUserData(alice, "nickname", callback));
        assertFalse(service.hasUserData(alice, "nickname", callback));
        // the grant is kept in the validator's file: a restarted service serves the app at once
        assertEquals(1, bind().listAccounts("com.example.writer", callback).length);
        // After logout the writer's listing gives null.
        service.logout(alice, "com.example.writer", callback);
        assertNull(service.listAccounts("com.example.writer", callback));
    }

    @Test
    public void appsAreRefusedWhatTheServerDoesNotGrant() throws Exception {
        assertTrue(authorizeAs(10101, "com.example.reader"));
        // The reader may read, so hasUserData answers false, but writing throws SecurityException,
        // as does listing under another app's package name.
        assertFalse(service.hasUserData(alice, "nickname", callback));
        assertThrows(SecurityException.class, () -> service.setUserData(alice, "nickname", "Al", "com.example.reader", callback));
        assertThrows(SecurityException.class, () -> service.listAccounts("com.example.writer", callback));

        // With no server record authorization never succeeds, the last event carries error type
        // 20009, and later calls throw.
        assertFalse(authorizeAs(10102, "com.example.stranger"));
        assertThrows(SecurityException.class, () -> service.listAccounts("com.example.stranger", callback));
        assertEquals("[error 20009]", events.subList(events.size() - 1, events.size()).toString());

        // with the login module not initialized, even a granted app is refused, and only refused
        ClientAuthKey.initialize(null, null, null);
        assertFalse(authorizeAs(10101, "com.example.reader"));
        assertEquals("[error 20008]", new TreeSet<String>(events).toString());
    }
}
