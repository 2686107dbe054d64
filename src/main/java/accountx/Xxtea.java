/*
 * XXTEA encryption over int arrays, with UTF-8 and Base64 wrappers for strings. Encryption packs
 * the bytes little-endian into ints, adds the byte length as an extra int, mixes the whole array
 * and unpacks every int. Decryption packs without adding a length, unmixes, and trims the output
 * to the trailing length int. Keys are cut or zero-padded to 16 bytes, and a wrong key or corrupt
 * input makes decryption return null.
 */
package accountx;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class Xxtea {

    // XXTEA 轮函数
    private static int mix(int sum, int y, int z, int p, int e, int[] k) {
        // By Java precedence this is ((z>>>5 ^ y<<2) + (y>>>3 ^ z<<4)) ^ ((sum ^ y) + (k[(p & 3) ^
        // e] ^ z)). The key word is chosen by the position p and the round's e.
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    public static final byte[] encrypt(String plain, String key) {
        try {
            return encryptBytes(plain.getBytes("UTF-8"), key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Example: a 5-byte key becomes 16 bytes ending in 11 zeros, and a 20-byte key keeps its first
     * 16.
     */
    private static byte[] padKey(byte[] key) {
        if (key.length == 16)
            return key;
        byte[] newKey = new byte[16];
        System.arraycopy(key, 0, newKey, 0, key.length < 16 ? key.length : 16);
        return newKey;
    }

    public static final byte[] decrypt(byte[] encryptedBytes, String key) {
        try {
            return decryptBytes(encryptedBytes, key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static final byte[] encryptBytes(byte[] plainBytes, byte[] key) {
        // Empty input is returned as it is, unencrypted.
        if (plainBytes.length == 0)
            return plainBytes;
        return toBytes(encryptBlock(toInts(plainBytes, true), toInts(padKey(key), false)), false);
    }

    private static byte[] toBytes(int[] block, boolean last) {
        // With last set, the final int holds the original byte count, which must lie in [len-3,
        // len]. For example, 3 ints give len 8 and accept a count of 5 to 8; anything else returns
        // null.
        int len = block.length << 2;
        if (last) {
            int x = block[block.length - 1];
            len -= 4;
            if (x < len - 3 || x > len)
                return null;
            len = x;
        }
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) (block[i >>> 2] >>> ((i & 3) << 3));
        }
        return bytes;
    }

    private static int[] toInts(byte[] bytes, boolean last) {
        // Rounds up to whole ints; for example, 5 bytes need 2 ints, plus the length int when last
        // is true.
        int blockSize = (bytes.length & 3) == 0 ? (bytes.length >>> 2) : ((bytes.length >>> 2) + 1);
        int[] block;

        if (last) {
            block = new int[blockSize + 1];
            block[blockSize] = bytes.length;
        } else {
            block = new int[blockSize];
        }

        for (int i = 0; i < bytes.length; i++) {
            // Byte i goes into int i/4 at bit 8*(i%4), which is little-endian. The & 0xff stops
            // negative bytes from sign-extending.
            block[i >>> 2] |= (bytes[i] & 0xff) << ((i & 3) << 3);
        }

        return block;
    }

    private static int[] encryptBlock(int[] v, int[] k) {
        int sum;
        int y;
        int z;
        int e;
        int p;
        int q;
        int length = v.length;
        int n = length - 1;
        // Arrays of fewer than two ints are left unchanged. Non-empty plain input always reaches
        // two, because the length int is added.
        if (n < 1)
            return v;

        // Round count: for example, 3 ints (n=2) give 52/3 + 6 = 23 rounds.
        q = 52 / (n + 1) + 6;
        sum = 0;
        z = v[n];

        while (q-- > 0) {
            // Adds the XXTEA delta constant each round. The int overflow wraps, and decryption
            // relies on that.
            sum += 0x9e3779b9;
            e = sum >>> 2 & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                // Each word is updated from its already-updated left neighbour z and its old right
                // neighbour y. The last word then wraps around to use v[0].
                z = v[p] += mix(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mix(sum, y, z, p, e, k);
        }
        return v;
    }

    public static final String encryptToBase64(String plain, String key) {
        byte[] encrypt = encrypt(plain, key);
        if (encrypt == null)
            return null;
        // The default charset is used, but Base64 output is ASCII, so the string is the same.
        return new String(Base64.encode(encrypt, Base64.NO_WRAP));

    }

    public static final byte[] decryptBytes(byte[] encryptBytes, byte[] key) {

        if (encryptBytes.length == 0)
            return encryptBytes;
        // The ciphertext is packed without adding a length int; the length stored inside it is
        // checked by toBytes with last set.
        return toBytes(decryptBlock(toInts(encryptBytes, false), toInts(padKey(key), false)), true);
    }

    private static int[] decryptBlock(int[] v, int[] k) {
        int n = v.length - 1;
        int y;
        int z;
        int sum;
        int e;
        int p;
        int q;

        if (n < 1)
            return v;

        y = v[0];
        q = 52 / (n + 1) + 6;
        // Starts from the final encryption sum, q times the delta with wraparound, and counts
        // down. Because the delta is odd, sum first returns to 0 after exactly q rounds.
        sum = q * 0x9e3779b9;

        while (sum != 0) {
            e = sum >>> 2 & 3;
            // Undoes the encryption pass in reverse word order with the same neighbour pairs. p
            // ends at 0 for the v[0] step.
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mix(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mix(sum, y, z, p, e, k);
            sum -= 0x9e3779b9;
        }
        return v;
    }

    public static final String decryptToString(String encryptBase64, String key) {
        try {
            // A malformed Base64 input makes Base64.decode throw IllegalArgumentException, which
            // is not caught here. A wrong key or a bad length gives null.
            byte[] decrypt = decrypt(Base64.decode(encryptBase64, Base64.NO_WRAP), key);
            if (decrypt == null)
                return null;
            return new String(decrypt, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
