/*
 * Keeps cookies in memory, one list per host, for an okhttp client. Each response's cookies
 * replace whatever list was stored for its host, and each request to that host gets that list
 * back, or an empty list if none was saved.
 */
package accountx;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.HashMap;
import java.util.List;

public final class MemoryCookieJar implements CookieJar {
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Lookup is by exact host string, so subdomains do not share cookies. Stored cookies are
        // returned without any expiry or path filtering.
        List<Cookie> list = this.cookieStore.get(url.host());
        return list != null ? list : CollectionsKt.emptyList();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(cookies, "cookies");
        String host = url.host();
        Intrinsics.checkExpressionValueIsNotNull(host, "url.host()");
        this.cookieStore.put(host, cookies);
    }
}
