/*
 * Implements XXTEA over 32-bit words with a 128-bit key, plus string and Base64 wrappers.
 * Encryption packs bytes little-endian into ints and appends the original length as an extra word,
 * runs the rounds, and unpacks every word. Decryption unpacks only as many bytes as that stored
 * length says, and gives null if the length doesn't fit. fixKey pads keys with zeros or truncates
 * them to 16 bytes, so keys that agree in their first 16 bytes act the same.
 */
package accountx;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class XxteaCipher {

    /**
     * XXTEA encryption.
     */

    private static int mix(
            int sum, int y, int z, int p, int e, final int[] k
    ) {
        // Round step shared by both directions; since & binds tighter than ^, the key word is k[(p
        // & 3) ^ e], chosen by position and the sum-derived e.
        return (sum ^ y) + (k[p & 3 ^ e] ^ z) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4);
    }

    /**
     * Encrypt data with key.
     *
     * @param data : text, encoded as UTF-8.
     * @param key : can be any length.
     */
    public static final byte[] encrypt(String data, String key) {

        byte[] _data = null;
        byte[] _key = null;

        try {
            _data = data.getBytes("UTF-8");
            _key = key.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return null;
        }

        return encrypt(_data, _key);
    }

    /**
     * Decrypt data with a key given as text (UTF-8).
     */
    public static final byte[] decrypt(byte[] data, String key) {
        try {
            return decrypt(data, key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            return null;
        }
    }

    /**
     * Encrypt data with key.
     *
     * @param data : must be an array.
     * @param key  : can be any length.
     */
    public static final byte[] encrypt(byte[] data, byte[] key) {

        // Empty input is returned as is, without a length word, and decrypt returns empty input
        // unchanged too.
        if (data.length == 0)
            return data;

        return intsToBytes(encryptInts(bytesToInts(data, true), bytesToInts(fixKey(key), false)), false);
    }

    /**
     * convert array of 8 bit unsigned integers to array of 32 bit integers.
     */
    private static int[] bytesToInts(byte[] data, boolean includeLength) {
        // Rounds the byte count up to whole words; for example, 5 bytes give n = 2, and with
        // includeLength a third word stores 5.
        int n = (((data.length & 3) == 0)
                ? (data.length >>> 2)
                : ((data.length >>> 2) + 1));
        int[] result;
        if (includeLength) {
            result = new int[n + 1];
            result[n] = data.length;
        } else {
            result = new int[n];
        }
        n = data.length;
        for (int i = 0; i < n; ++i) {
            // Byte i goes into word i/4 at bit offset 8*(i%4); masking with 0xff stops negative
            // bytes from sign-extending over the other bytes.
            result[i >>> 2] |= (0x000000ff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    /**
     * convert array of 32 bit integers to array of 8 bit unsigned integers.
     */
    private static byte[] intsToBytes(int[] data, boolean includeLength) {
        int n = data.length << 2;

        if (includeLength) {
            int m = data[data.length - 1];
            n -= 4;

            // The last word must name a length within the final 4 bytes of the remaining words.
            // For example, 4 words leave 12 bytes, so the stored length must be 9 to 12, otherwise
            // the result is null.
            if (m < n - 3 || m > n) {
                return null;
            }

            n = m;
        }

        byte[] result = new byte[n];

        for (int i = 0; i < n; ++i) {
            result[i] = (byte) ((data[i >>> 2] >>> ((i & 3) << 3)));
        }

        return result;
    }

    private static int[] encryptInts(int[] v, int[] k) {
        int n = v.length - 1;
        // One word is returned untouched; encrypt never gets here for nonempty input because the
        // length word makes at least two.
        if (n < 1) {
            return v;
        }

        int sum = 0;
        int z = v[n];
        int delta = 0x9e3779b9;

        // The round count is 6 + 52/(n+1): 2 words run 32 rounds, while 53 or more words run 6.
        for (int q = 6 + 52 / (n + 1), y; q > 0; --q) {

            sum += delta;
            int e = (sum >>> 2) & 3;
            int p;

            for (p = 0; p < n; p++) {
                y = v[p + 1];
                // Each word is changed using its right neighbour y and the just-updated left word
                // z; the last word then wraps around using v[0].
                z = v[p] += mix(sum, y, z, p, e, k);
            }

            y = v[0];
            z = v[n] += mix(sum, y, z, p, e, k);
        }

        return v;
    }

    /**
     * Encrypt data with password and encode with base64.
     */
    public static final String encryptToBase64(String data, String key) {

        byte[] bytes = encrypt(data, key);

        if (bytes == null) {
            return null;
        }

        return new String(Base64.encode(bytes, Base64.NO_WRAP));
    }

    /**
     * Decrypt data with key.
     */
    public static final byte[] decrypt(byte[] data, byte[] key) {

        if (data.length == 0)
            return data;

        // The length word is expected at the end, so only output of encrypt decrypts to the
        // original bytes.
        return intsToBytes(decryptInts(bytesToInts(data, false), bytesToInts(fixKey(key), false)), true);
    }

    /**
     * Pad or truncate the key to 16 bytes.
     */
    private static byte[] fixKey(byte[] key) {
        if (key.length == 16) {
            return key;
        }
        byte[] fixedkey = new byte[16];
        System.arraycopy(key, 0, fixedkey, 0, key.length < 16 ? key.length : 16);
        return fixedkey;
    }

    private static int[] decryptInts(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }

        int y = v[0];
        int z;
        int delta = 0x9e3779b9;
        // Starts from the sum encryption reached, rounds times delta with int wraparound, and
        // subtracts one delta per round until it is 0, so the rounds run in reverse.
        int sum = (6 + 52 / (n + 1)) * delta;

        while (sum != 0) {
            int e = (sum >>> 2) & 3;
            int p;

            // Walks the words right to left, the reverse of encryption's order.
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mix(sum, y, z, p, e, k);
            }

            z = v[n];
            y = v[0] -= mix(sum, y, z, p, e, k);

            sum -= delta;
        }

        return v;
    }

    /**
     * Decode data with base64 and decrypt data with key.
     */
    public static final String decryptFromBase64(String data, String key) {
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);

            bytes = decrypt(bytes, key);

            // null here comes from intsToBytes rejecting the stored length, as with a wrong key or
            // damaged data.
            if (bytes == null) {
                return null;
            }

            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return null;
        }
    }
}
