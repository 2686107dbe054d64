package accountx;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A map that threads may read and change at once.
 */
public class SafeMap<K, V> extends ConcurrentHashMap<K, V> {
}
