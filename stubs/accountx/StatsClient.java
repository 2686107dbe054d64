// Stand-in for the stats (QDAS) SDK client that QdasTracker and PluginEventReporter make (the SDK
// is not available here). It keeps what all clients are sent, in order, instead of uploading it.
package accountx;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatsClient {
    public final String appKey;
    public static final List<String> sent = new ArrayList<>();

    public StatsClient(Context context, String appKey, String hostAppKey, String channel, String packageName,
                       String pluginName, String versionName, String versionCode, EventCallback callback,
                       boolean debug, boolean verbose) {
        this.appKey = appKey;
        if (callback != null) {
            callback.process(this);
        }
    }

    public void trackEvent(String tag, Map<String, String> map) {
        sent.add(appKey + " event " + tag + (map == null ? "" : " " + map));
    }

    public void recordStart(String page) {
        sent.add(appKey + " start " + page);
    }

    public void recordEnd(String page) {
        sent.add(appKey + " end " + page);
    }

    public void sendEvent(String name) {
        trackEvent(name, null);
    }

    public void sendError(String error) {
        sent.add(appKey + " error " + error);
    }
}
