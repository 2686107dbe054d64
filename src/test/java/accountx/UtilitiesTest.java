/*
 * Covers small utilities one test at a time under Robolectric: paired cipher and hash classes that
 * must agree, an encrypted file cache used from two threads, phone and email masking, channel
 * registration, the click throttle, URL parsing and checks, method signatures, MIME lookup, header
 * collection from a loopback HTTP server, an upload task that outlives its screen, a pooled
 * expression tree, and device facts.
 */
package accountx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void twinCiphersReadEachOther() {
        byte[] key = "secret-key".getBytes(StandardCharsets.UTF_8);
        // Both DES helpers take the same key and flag, so text sealed by one opens with the other;
        // a different key gives null instead of an exception.
        byte[] sealed = Crypto.desEncrypt("13812345678".getBytes(StandardCharsets.UTF_8), key, true);
        assertEquals("13812345678", new String(CryptoUtils.desDecrypt(sealed, key, true), StandardCharsets.UTF_8));
        assertNull(CryptoUtils.desDecrypt(sealed, "other-key".getBytes(StandardCharsets.UTF_8), true));

        // XxteaCipher and Xxtea share the key and Base64 form, so each reads the other's output.
        String xx = XxteaCipher.encryptToBase64("account:alice", "0123456789abcdef");
        assertEquals("account:alice", Xxtea.decryptToString(xx, "0123456789abcdef"));
        // The result is the well-known MD5 digest of "abc" as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc".getBytes(StandardCharsets.UTF_8)));
        assertArrayEquals(Crypto.md5(new byte[]{1}), CryptoUtils.md5(new byte[]{1}));
    }

    @Test
    public void fileCacheKeepsValuesEncrypted() throws Exception {
        assertTrue(FileCache.putValue("cache.dat", "last", "alice"));
        assertTrue(FileCache.putValue("cache.dat", "count", "2"));
        assertEquals("alice", FileCache.getValue("cache.dat", "last"));
        // A missing key yields the empty string, not null.
        assertEquals("", FileCache.getValue("cache.dat", "none"));
        // ISO-8859-1 maps each byte to one char, so a plain copy of the value would show up in the
        // string.
        String raw = new String(java.nio.file.Files.readAllBytes(
                new java.io.File(FileCache.ensureCacheDir(), "cache.dat").toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(raw.contains("alice"));
    }

    @Test
    public void fileCacheReadsTheValueWhileAnotherThreadWrites() throws Exception {
        FileCache.putValue("shared.dat", "last", "alice");
        // The writer rewrites another key 300 times while the main thread keeps reading "last";
        // every read must still give alice, so a write may not leave the file unreadable mid-way.
        Thread writer = new Thread(() -> {
            for (int i = 0; i < 300; i++) {
                FileCache.putValue("shared.dat", "count", String.valueOf(i));
            }
        });
        writer.start();
        while (writer.isAlive()) {
            assertEquals("alice", FileCache.getValue("shared.dat", "last"));
        }
    }

    @Test
    public void phonesAndEmailsAreMasked() {
        // Eleven digits keep three at each end around five stars, and a "+86" prefix stays in
        // front; eight digits keep two at each end; text that is not a number comes back
        // unchanged; an email keeps the first and last letter of the name.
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
        // Registering the same key again leaves the first ChannelInfo in place, so the second call
        // does not overwrite; unregister takes several keys.
        ChannelRegistry.register(cm, false);
        ChannelRegistry.register(new ChannelInfo("cm_login", "app2", "token2"), false);
        assertTrue(ChannelRegistry.channels.get("cm_login") == cm);
        ChannelRegistry.unregister("cm_login", "ct_login");
        assertFalse(ChannelRegistry.channels.containsKey("cm_login"));

        // The second call, made at once, counts as a repeat.
        assertFalse(ClickThrottle.isRepeatedClick());
        assertTrue(ClickThrottle.isRepeatedClick());

        // A parameter without "=" maps to the empty string.
        assertEquals("1", UrlUtils.parseQuery("https://h/p?x=1&y").get("x"));
        assertEquals("", UrlUtils.parseQuery("https://h/p?x=1&y").get("y"));
        // Only the accounts host passes: another domain fails, and so does a host that starts with
        // the accounts domain but ends in ".org", so a matching prefix is not enough.
        assertFalse(UrlUtils.isValidUrl("https://evil.example/?target=qucmsec"));
        assertTrue(UrlUtils.isValidUrl("https://i.accounts.example/?target=qucmsec"));
        assertFalse(UrlUtils.isValidUrl("https://i.accounts.example.org/?target=qucmsec"));
    }

    @Test
    public void messengerSignatureGivesBackArrayParameterTypes() throws Exception {
        // String.format(String, Object...) has an Object[] parameter, which comes back in its JVM
        // array name "[Ljava.lang.Object;".
        String signature = MessengerMethod.toSignature(String.class.getMethod("format", String.class, Object[].class));
        assertArrayEquals(new String[] {"java.lang.String", "[Ljava.lang.Object;"},
                MessengerMethod.parseParameterTypes(signature));
    }

    @Test
    public void aFileTypeComesFromTheLastExtension() {
        // The dot inside "head.2024" is ignored; the part after the last dot picks the type.
        assertEquals("image/webp", HttpUtils.INSTANCE.getMimeTypeFromName("head.2024.webp"));
    }

    @Test
    public void repeatedHeadersKeepTheLinesAfterThem() throws Exception {
        // Port 0 lets the system pick a free port, read back from getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "Q=1");
            exchange.getResponseHeaders().add("Set-Cookie", "T=2");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + http.getAddress().getPort()).openConnection();
        Map<String, String> headers = ResponseUtils.getHeaders(c);
        http.stop(0);
        assertEquals(c.getHeaderFields().keySet(), headers.keySet());
        // The JDK server sends the name as "Set-cookie"; of its two lines the map keeps the later
        // "T=2", and its keys match getHeaderFields exactly.
        assertEquals("T=2", headers.get("Set-cookie"));
    }

    @Test
    public void anUploadTaskLetsGoOfAClosedScreen() {
        final List<String> delivered = new ArrayList<>();
        Context screen = new ContextWrapper(app);
        WeakReference<Context> closed = new WeakReference<>(screen);
        // Once the only strong reference is dropped and the WeakReference cleared (up to ten GC
        // tries), onPostExecute must deliver neither bytes nor an error.
        ImageUploadTask task = new ImageUploadTask(screen, null, null) {
            public void onError(Exception error) {
                delivered.add("error");
            }

            protected void onBytes(byte[] bytes) {
                delivered.add("bytes");
            }
        };
        screen = null;
        for (int i = 0; i < 10 && closed.get() != null; i++) {
            System.gc();
        }
        task.onPostExecute(new Result<byte[]>());
        assertEquals("[]", delivered.toString());
    }

    @Test
    public void expressionsComputeAndReuseReleasedNodes() {
        ExpressionPool pool = new ExpressionPool();
        ExpressionPool.ConstantNode two = pool.newConstant(2);
        // (2 + 3) * 4 gives 20; releasing the acquired root puts its operation nodes on the pool's
        // free list, and a new constant still evaluates right.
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
        // Pointing the indirect node at the target it already has must keep that target, so a
        // later constant leaves ref at 5.
        ref.setTarget(five);
        pool.newConstant(7);
        assertEquals(5, ref.value());
    }

    @Test
    public void deviceAndPackageFacts() {
        // The device id is 32 lowercase hex characters; under Robolectric there is no cutout, the
        // network counts as available and the subscriber id is null.
        assertTrue(DeviceIds.getDeviceId(app).matches("[0-9a-f]{32}"));
        assertTrue(PackageUtils.isPackageInstalled(app, app.getPackageName()));
        assertFalse(PackageUtils.isPackageInstalled(app, "no.such.app"));
        assertFalse(CutoutUtil.hasCutout(app));
        assertTrue(NetworkUtils.isNetworkAvailable(app));
        assertNull(SubscriberIdUtils.getSubscriberId(app));

        // Opening a URL starts an ACTION_VIEW intent with the URL as its data.
        IntentUtils.openUrlInBrowser(app, "https://i.accounts.example/help");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://i.accounts.example/help", started.getDataString());
    }
}
