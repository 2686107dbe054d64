/*
 * Two URL helpers: one checks that URLs carrying target=qucmsec point at i.accounts.example over
 * http or https, and the other splits a query string into a map.
 */
package accountx;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class UrlUtils {

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isValid = true;
        // A non-empty URL without this marker is accepted with no checks.
        if (url.contains("target=qucmsec")) {
            if (!url.startsWith("http://i.accounts.example")) {
                if (url.startsWith("https://i.accounts.example")) {
                } else {
                    isValid = false;
                }
            }
            if (!"i.accounts.example".equals(Uri.parse(url).getHost())) {
                isValid = false;
            }
        }
        return isValid;
    }

    public static HashMap<String, String> parseQuery(String url) {
        // With no '?', indexOf returns -1, so the whole string counts as the query: "a=1" gives
        // {a=1}. A url ending in '?' gives an empty query and returns null.
        String query = url.substring(url.indexOf("?") + 1);

        if (TextUtils.isEmpty(query))
            return null;
        HashMap<String, String> querymap = new HashMap<String, String>();
        String[] params = query.split("[&]");
        for (String param : params) {
            // Only the text before the second '=' is kept, so "a=b=c" maps a to b. A bare "flag"
            // maps to "", empty pieces from "&&" are skipped, values are not URL-decoded, and a
            // repeated key keeps its last value.
            String[] parts = param.split("[=]");
            if (parts.length > 1) {
                querymap.put(parts[0], parts[1]);
            } else if (!"".equals(parts[0])) {
                querymap.put(parts[0], "");
            }
        }
        return querymap;
    }
}
