/*
 * Keeps a HashMap of entries beside the inherited SafeIterableMap, so key lookups in get,
 * putIfAbsent and contains are hash lookups. putIfAbsent records the entry returned by the
 * parent's put, and remove clears both structures to keep them in step.
 */
package accountx;

import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(value = {RestrictTo.Scope.LIBRARY_GROUP})
public class FastEntryMap<K, V> extends SafeIterableMap<K, V> {

    private HashMap<K, SafeIterableMap.Entry<K, V>> entries = new HashMap<>();

    @Override
    protected SafeIterableMap.Entry<K, V> get(K key) {
        return entries.get(key);
    }

    @Override
    public V putIfAbsent(K key, V v) {
        SafeIterableMap.Entry<K, V> entry = get(key);
        if (entry != null) {
            return entry.mValue;
        }
        entries.put(key, put(key, v));
        return null;
    }

    @Override
    public V remove(K key) {
        V v = super.remove(key);
        entries.remove(key);
        return v;
    }

    public boolean contains(K key) {
        return entries.containsKey(key);
    }

    // Returns null for an absent key. Otherwise it returns the mPrevious link of the key's entry,
    // not that entry itself.
    public Map.Entry<K, V> getEntry(K key) {
        if (contains(key)) {
            return entries.get(key).mPrevious;
        }
        return null;
    }

}
