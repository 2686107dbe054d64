/*
 * Process-wide map of ChannelInfo entries, keyed by each entry's key field and backed by a
 * ConcurrentHashMap.
 */
package accountx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelRegistry {
    public static Map<String, ChannelInfo> channels = new ConcurrentHashMap<>();

    public static void register(ChannelInfo target, boolean forced) {
        // A null target is ignored. An existing entry is replaced only when forced is true;
        // otherwise the first registration wins.
        if (target != null && (channels.get(target.key) == null || forced)) {
            channels.put(target.key, target);
        }
    }

    public static void unregister(String... keys) {
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                channels.remove(key);
            }
        }
    }
}
