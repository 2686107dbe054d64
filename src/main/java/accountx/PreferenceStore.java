/*
 * A base class that stores one T, as a string, in its own private SharedPreferences file named by
 * key. Subclasses choose the entry name and the string form. save overwrites that entry, load
 * reads it back, and clear empties the whole file.
 */
package accountx;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public abstract class PreferenceStore<T> {
    private SharedPreferences prefs;
    private String key;

    /**
     * @param key 用于区分preference
     */
    public PreferenceStore(Context context, String key) {
        this.key = key;
        // The key names the preferences file, while getPreferenceKey names the entry inside it.
        prefs = context.getSharedPreferences(this.key, Context.MODE_PRIVATE);
    }

    /**
     * 清除缓存的对象
     */
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        // commit writes synchronously on the calling thread and removes every entry in the file,
        // not just the one entry.
        editor.commit();
    }

    /**
     * 存储对象到preference
     */
    public void save(T accountInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(getPreferenceKey(), serialize(accountInfo));
        editor.commit();
    }

    /**
     * 从preference中返回已缓存的对象
     */
    public T load() {
        String data = prefs.getString(getPreferenceKey(), "");
        // A missing or empty string returns null without calling deserialize, so an object that
        // serializes to "" loads back as null.
        if (TextUtils.isEmpty(data)) return null;
        return deserialize(data);
    }

    /**
     * 获取键值
     */
    protected abstract String getPreferenceKey();

    /**
     * 序列化对象
     */
    protected abstract String serialize(T item);

    /**
     * 反序列化对象
     */
    protected abstract T deserialize(String data);
}
