/*
 * Holds one style record, with id, type and value, read from a JSON object; optString turns absent
 * keys into empty strings, so fromJson never leaves them null.
 */
package accountx;

import android.text.TextUtils;

import org.json.JSONObject;

public class StyleEntry {

    private String id;
    private String type;
    private String value;

    public static StyleEntry fromJson(JSONObject jsonObject) {
        StyleEntry result = new StyleEntry();
        result.id = jsonObject.optString("id");
        result.type = jsonObject.optString("type");
        result.value = jsonObject.optString("value");
        return result;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * True when type or value is empty, as for the id-only placeholders that StyleResources
     * returns.
     */
    public boolean isInvalid() {
        return TextUtils.isEmpty(type)
                || TextUtils.isEmpty(value);
    }
}
