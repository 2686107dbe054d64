/*
 * Keeps the styles from the style.json asset, a JSON array, in a map keyed by entry id, loaded at
 * construction and again on a "notify_style" event. Lookups reduce a resource name to the part
 * after its first slash and fall back to an id-only entry, so getStyle(String) returns null only
 * for an empty id. Building the singleton also refreshes StringResources.
 */
package accountx;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.io.Charsets;
import org.json.JSONArray;

public class StyleResources implements Observer {

    public static boolean debugEnabled = false;
    private Map<String, StyleEntry> styles = new HashMap<>();

    private StyleResources() {
        AssetsReader.getInstance().addObserver(this);
        load();
        StringResources.getInstance().refresh();
    }

    public static StyleResources getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * E.g. "com.app:drawable/btn_bg" gives "btn_bg"; "a/b/c" gives "b"; an id without a slash is
     * returned as is.
     */
    public static String getStyleName(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String[] results = id.split("/");
        if (results.length > 1) {
            return results[1];
        }
        return id;
    }

    /**
     * An empty file or any read failure leaves the map empty, so every lookup then yields a
     * placeholder.
     */
    private void load() {
        InputStream is = null;
        String jsonText = null;
        try {
            is = AssetsReader.getInstance().open("style.json");
            jsonText = StreamUtils.readStreamToString(is, Charsets.toCharset(Charset.defaultCharset()));
            if (!TextUtils.isEmpty(jsonText)) {
                parseStyles(jsonText);
            } else {
                styles.clear();
            }
        } catch (Exception e) {
            styles.clear();
        } finally {
            FileCache.closeQuietly(is);
        }
    }

    /**
     * A malformed element stops parsing but keeps entries read before it; a repeated id keeps the
     * later entry.
     */
    private void parseStyles(String jsonString) {
        styles.clear();
        try {
            JSONArray styleItems = new JSONArray(jsonString);
            for (int i = 0; i < styleItems.length(); i++) {
                StyleEntry style = StyleEntry.fromJson(styleItems.getJSONObject(i));
                styles.put(style.getId(), style);
            }
        } catch (Exception e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }
    }

    public StyleEntry getStyle(Context context, int id) {
        return getStyle(context.getResources().getResourceName(id));
    }

    public StyleEntry getStyle(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String name = getStyleName(id);
        StyleEntry result = styles.get(name);
        if (result == null) {
            // The placeholder keeps the full id given, not the stripped name.
            result = new StyleEntry();
            result.setId(id);
        }
        return result;
    }

    @Override
    public void update(Observable observable, Object data) {
        if ("notify_style".equals(data)) {
            load();
        }
    }

    static class SingletonHolder {
        private static final StyleResources instance = new StyleResources();
    }
}
