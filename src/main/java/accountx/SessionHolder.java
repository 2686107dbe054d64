/*
 * Keeps the session token, id and name in static fields shared across the process. Values last
 * until overwritten, and the Context arguments are ignored. persist stores nothing; it hands the
 * URL to IntentUtils.openUrlInBrowser.
 */
package accountx;

import android.content.Context;

public class SessionHolder {
    private static String sessionToken;
    private static String sessionId;
    private static String sessionName;

    public static String getSessionName(Context context) {
        return sessionName;
    }

    public static void persist(Context context, String url) {
        IntentUtils.openUrlInBrowser(context, url);
    }

    public static String getSessionId(Context context) {
        return sessionId;
    }

    public static void setSessionName(Context context, String name) {
        sessionName = name;
    }

    public static String getSessionToken(Context context) {
        return sessionToken;
    }

    public static void setSessionId(Context context, String id) {
        sessionId = id;
    }

    public static void setSessionToken(Context context, String token) {
        sessionToken = token;
    }
}
