/*
 * Joins map entries into a form-encoded string with URLEncoder, in the map's iteration order.
 */
package accountx;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds "a=1&b=2" from a map, each name and value URL-encoded.
 */
public class UrlEncoder {
    public static String encode(Map<String, String> params, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // An ampersand goes before each entry after the first, so an empty map yields "".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value becomes empty, e.g. {a=null} gives "a=".
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), charset)).append('=').append(URLEncoder.encode(value, charset));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }
}
