/*
 * Wraps standard JCA primitives: an MD5 digest helper, plus DES encryption and decryption. Each
 * cipher call builds a new key spec, key factory and Cipher, and can first replace the key bytes
 * with their MD5 digest. Both cipher methods return null instead of throwing, on null input and on
 * any failure, so callers must check the result.
 */
package accountx;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Crypto {

    public static String getKey() {
        return "PLACEHOLDER_KEY";
    }

    /**
     * Returns the 16-byte MD5 digest of data, or null when the runtime offers no MD5
     * implementation.
     */
    public static byte[] md5(byte[] data) {

        MessageDigest md5 = null;

        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (md5 != null) { // MD5 不被支持时为空
            md5.update(data);
            return md5.digest();
        }
        return null;
    }

    public static byte[] desEncrypt(byte[] data, byte[] key, boolean md5) {
        if (data == null || key == null)
            return null;
        try {
            SecureRandom sr = new SecureRandom();

            // With md5 true the key becomes its 16-byte digest. DESKeySpec reads only the first 8
            // bytes, so a raw key shorter than 8 bytes makes the constructor throw and the method
            // return null.
            if (md5)
                key = md5(key);

            DESKeySpec dks = new DESKeySpec(key);

            // 一个SecretKey 对象表示一个 密钥
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密钥初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mirrors desEncrypt: the same key and md5 flag must be passed. Otherwise the derived key
     * differs, and decryption yields wrong bytes or fails into null.
     */
    public static byte[] desDecrypt(byte[] data, byte[] key, boolean md5) {
        if (data == null || key == null)
            return null;
        try {
            SecureRandom sr = new SecureRandom();

            if (md5)
                key = md5(key);

            DESKeySpec dks = new DESKeySpec(key);

            // 一个SecretKey 对象表示一个 密钥
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
