package accountx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void twinCiphersReadEachOther() {
        byte[] key = "secret-key".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = Crypto.desEncrypt("13812345678".getBytes(StandardCharsets.UTF_8), key, true);
        assertEquals("13812345678", new String(CryptoUtils.desDecrypt(sealed, key, true), StandardCharsets.UTF_8));
        assertNull(CryptoUtils.desDecrypt(sealed, "other-key".getBytes(StandardCharsets.UTF_8), true));

        String xx = XxteaCipher.encryptToBase64("account:alice", "0123456789abcdef");
        assertEquals("account:alice", Xxtea.decryptToString(xx, "0123456789abcdef"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc".getBytes(StandardCharsets.UTF_8)));
        assertArrayEquals(Crypto.md5(new byte[]{1}), CryptoUtils.md5(new byte[]{1}));
    }

    @Test
    public void fileCacheKeepsValuesEncrypted() throws Exception {
        assertTrue(FileCache.putValue("cache.dat", "last", "alice"));
        assertTrue(FileCache.putValue("cache.dat", "count", "2"));
        assertEquals("alice", FileCache.getValue("cache.dat", "last"));
        assertEquals("", FileCache.getValue("cache.dat", "none"));
        String raw = new String(java.nio.file.Files.readAllBytes(
                new java.io.File(FileCache.ensureCacheDir(), "cache.dat").toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(raw.contains("alice"));
    }

    @Test
    public void phonesAndEmailsAreMasked() {
        assertEquals("138*****678", DataMasker.maskPhone("13812345678"));
        assertEquals("+86138*****678", DataMasker.maskPhone("+8613812345678"));
        assertEquals("+852******678", DataMasker.maskPhone("+85212345678"));
        assertEquals("12*****78", DataMasker.maskPhone("12345678"));
        assertEquals("alice_x", DataMasker.maskPhone("alice_x"));
        assertEquals("a***e@example.com", DataMasker.maskEmail("alice@example.com"));
    }

    @Test
    public void registriesThrottlesAndUrls() {
        ChannelInfo cm = new ChannelInfo("cm_login", "app1", "token1");
        ChannelRegistry.register(cm, false);
        ChannelRegistry.register(new ChannelInfo("cm_login", "app2", "token2"), false);
        assertTrue(ChannelRegistry.channels.get("cm_login") == cm);
        ChannelRegistry.unregister("cm_login", "ct_login");
        assertFalse(ChannelRegistry.channels.containsKey("cm_login"));

        assertFalse(ClickThrottle.isRepeatedClick());
        assertTrue(ClickThrottle.isRepeatedClick());

        assertEquals("1", UrlUtils.parseQuery("https://h/p?x=1&y").get("x"));
        assertEquals("", UrlUtils.parseQuery("https://h/p?x=1&y").get("y"));
        assertFalse(UrlUtils.isValidUrl("https://evil.example/?target=qucmsec"));
        assertTrue(UrlUtils.isValidUrl("https://i.accounts.example/?target=qucmsec"));
    }

    @Test
    public void expressionsComputeAndReuseReleasedNodes() {
        ExpressionPool pool = new ExpressionPool();
        ExpressionPool.ConstantNode two = pool.newConstant(2);
        ExpressionPool.BinaryOperation sum = two.add(pool.newConstant(3)).multiply(pool.newConstant(4)).acquire();
        assertEquals(20, sum.value());
        sum.release();
        assertTrue(pool.freeOperations != null);
        assertEquals(9, pool.newConstant(9).value());
    }

    @Test
    public void anIndirectNodeSetToItsOwnTargetKeepsIt() {
        ExpressionPool pool = new ExpressionPool();
        ExpressionPool.ConstantNode five = pool.newConstant(5);
        ExpressionPool.IndirectNode ref = pool.newIndirectTo(five);
        ref.setTarget(five);
        pool.newConstant(7);
        assertEquals(5, ref.value());
    }

    @Test
    public void deviceAndPackageFacts() {
        assertTrue(DeviceIds.getDeviceId(app).matches("[0-9a-f]{32}"));
        assertTrue(PackageUtils.isPackageInstalled(app, app.getPackageName()));
        assertFalse(PackageUtils.isPackageInstalled(app, "no.such.app"));
        assertFalse(CutoutUtil.hasCutout(app));
        assertTrue(NetworkUtils.isNetworkAvailable(app));
        assertNull(SubscriberIdUtils.getSubscriberId(app));

        IntentUtils.openUrlInBrowser(app, "https://i.accounts.example/help");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://i.accounts.example/help", started.getDataString());
    }
}
