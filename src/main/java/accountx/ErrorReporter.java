package accountx;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Logs a failed request with its tag and params.
 */
public class ErrorReporter {
    public static void report(Context context, String tag, Map<String, String> params, Exception error) {
        Log.w("ErrorReporter", tag + " " + params, error);
    }
}
