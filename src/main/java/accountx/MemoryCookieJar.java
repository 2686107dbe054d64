package accountx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MemoryCookieJar implements CookieJar {
    /**
     * Keyed by host alone, so cookies are shared across every path and port of a host. HashMap has
     * no locking.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Checks.checkParameterIsNotNull(url, "url");
        List<Cookie> list = this.cookieStore.get(url.host());
        // A host with nothing stored gives an empty list, never null.
        return list != null ? list : Lists.emptyList();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Checks.checkParameterIsNotNull(url, "url");
        Checks.checkParameterIsNotNull(cookies, "cookies");
        Map<String, List<Cookie>> store = this.cookieStore;
        String host = url.host();
        Checks.checkExpressionValueIsNotNull(host, "url.host()");
        // Replaces any earlier cookies for the host instead of merging with them.
        store.put(host, cookies);
    }
}
