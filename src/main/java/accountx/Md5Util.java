/*
 * Returns the MD5 digest of a byte array as text formatted by HexUtil.toHex, or an empty string if
 * hashing throws.
 */
package accountx;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            return HexUtil.toHex(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
