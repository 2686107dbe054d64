/*
 * Checks that Xxtea's Base64 output differs from the plain text and that decrypting with the same
 * 16-character key gives the text back.
 */
package accountx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XxteaTest {

    @Test
    public void base64RoundTripGivesThePlainTextBack() {
        String sealed = Xxtea.encryptToBase64("account:13812345678", "0123456789abcdef");
        assertNotEquals("account:13812345678", sealed);
        assertEquals("account:13812345678", Xxtea.decryptToString(sealed, "0123456789abcdef"));
    }
}
