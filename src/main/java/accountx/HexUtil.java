/*
 * Turns each byte into two lower-case hex digits, high half first, so the text is twice as long as
 * the array.
 */
package accountx;

/**
 * Lower-case hex text of bytes.
 */
public class HexUtil {
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift drops the sign bits of a negative byte, so 0xA5 gives "a"
            // then "5".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
