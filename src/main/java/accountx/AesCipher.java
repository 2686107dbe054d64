/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, always using the same
 * fixed IV. The key comes from deriveKey, which hashes the passphrase with SHA-256, so text
 * encrypted here only decrypts with the same passphrase string. Text is converted to and from
 * UTF-8, and an encoding failure is rethrown as GeneralSecurityException so callers handle a
 * single exception type.
 */
package accountx;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AesCipher {
    /**
     * Sixteen bytes, which matches the AES block size that CBC needs for its IV; encrypt and
     * decrypt must share it.
     */
    private static final byte[] ZERO_IV = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static String decrypt(String key, byte[] data) throws GeneralSecurityException {
        try {
            SecretKeySpec keySpec = deriveKey(key);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(ZERO_IV));
            return new String(cipher.doFinal(data), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    /**
     * SHA-256 always yields 32 bytes, so the key is AES-256 whatever the passphrase length; for
     * example, a 3-character passphrase still gives a 32-byte key.
     */
    private static SecretKeySpec deriveKey(String key) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] raw = key.getBytes("UTF-8");
        digest.update(raw, 0, raw.length);
        return new SecretKeySpec(digest.digest(), "AES");
    }

    public static byte[] encrypt(String key, String plaintext) throws GeneralSecurityException {
        try {
            SecretKeySpec keySpec = deriveKey(key);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(ZERO_IV));
            return cipher.doFinal(plaintext.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
