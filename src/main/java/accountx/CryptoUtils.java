/*
 * DES encryption and decryption built on the JDK Cipher, with an optional step that swaps the key
 * for its MD5 digest. Encrypt and decrypt must use the same key bytes and the same md5KeyEnable
 * flag, because the flag changes the actual key. Null input or any failure gives a null result
 * instead of an exception.
 */
package accountx;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptoUtils {

    public static String getSecret() {
        return "YOUR_DES_KEY";
    }

    /** 加密数据
     * @param data：需要加密的数据
     * @param key：密钥 【byte[]】
     * @param md5KeyEnable 是否  md5 密钥
     * @return 返回加密后的数据【byte[]】
     */
    public static byte[] desEncrypt(byte[] data, byte[] key, boolean md5KeyEnable) {
        try {
            if (data == null || key == null) {
                return null;
            }
            SecureRandom random = new SecureRandom();
            // With the flag set the key becomes its 16-byte MD5 digest, and DESKeySpec reads only
            // the first 8 bytes. Without the flag, a key shorter than 8 bytes makes DESKeySpec
            // throw, which ends in null.
            if(md5KeyEnable) {
                key = md5(key);
            }
            DESKeySpec desKey = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // The bare "DES" transformation takes the provider's default mode and padding;
            // desDecrypt asks for the same string, so the two sides match.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
            return cipher.doFinal(data);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /** 解密数据
     * @param data：待解密的数据【byte[]】
     * @param key ：解密密匙【byte[]】
     * @param md5KeyEnable  是否  md5 密钥
     * @return 返回解密数据【byte[]】
     */
    public static byte[] desDecrypt(byte[] data, byte[] key, boolean md5KeyEnable) {
        try {
            if (data == null || key == null) {
                return null;
            }
            SecureRandom random = new SecureRandom();
            if (md5KeyEnable) {
                key = md5(key);
            }
            DESKeySpec desKey = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, securekey, random);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the 16-byte MD5 digest of data, or null if MD5 is unavailable; a new MessageDigest
     * is made on each call, so calls share no state.
     */
    public static byte[] md5(byte[] data) {
        MessageDigest instance = null;
        try {
            instance = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (instance != null) {
            instance.update(data);
            return instance.digest();
        }

        return null;
    }
}
