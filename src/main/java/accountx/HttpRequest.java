/*
 * Describes one HTTP-style request as a set of connection settings plus a group of mutable flags,
 * assembled through an abstract Builder whose subclasses supply the method and body. A Builder
 * either starts with a User-Agent header and the no-cache policy, or copies another request's
 * settings. HttpRequest's constructor then snapshots every builder value. When the builder holds a
 * source request, the new request also appends itself to that source's children list. Method,
 * CachePolicy and ProtocolMode are sets of singleton tags. UrlScheme recognizes a uri's scheme
 * prefix without regard to case, strips or prepends that prefix, and its resolver maps any string,
 * or null, to one scheme singleton.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Headers;
import okhttp3.MediaType;

import android.graphics.Bitmap;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Connection settings are final and fixed at construction. Name, cache ages, priority, listener
 * and several other non-final fields are changed afterwards through setters, most of them
 * protected so only subclasses can call them.
 */
public class HttpRequest {
    /**
     * Static-style access point whose shown member only forwards to getContactsUri.
     */
    public static final Companion COMPANION = new Companion(null);

    private static final MediaType MEDIA_TYPE_FORM = MediaType.parse("application/x-www-form-urlencoded");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

    private final String url;
    private final Method method;
    private final Headers headers;
    private final boolean followRedirects;
    private final CachePolicy cachePolicy;
    private final int connectTimeout;
    private final int readTimeout;
    private final int writeTimeout;
    private final Proxy proxy;
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;
    private final HostnameVerifier hostnameVerifier;
    private final boolean retryOnFailure;
    private final TaskConfig taskConfig;
    private final MessageTask cache;
    private final ProgressTask progressTask;
    private final RequestTask body;
    private final Function1<HttpRequest, HttpRequest> interceptor;
    private final Function3<String, ProtocolMode, Headers, Unit> requestHandler;

    /**
     * Every request built from a Builder that was created on this request with keepRequest true is
     * appended here by its constructor. getChildren returns this same list, so callers share it.
     */
    private final List<HttpRequest> children;
    private String name;
    private int cacheMaxAge;
    private Function1<Object, ? extends Object> callback;
    private RequestListener listener;
    private boolean cacheEnabled;
    private boolean networkEnabled;
    private Bitmap.Config bitmapConfig;
    private boolean skipCache;
    private boolean cacheable;
    private Object tag;
    private int forceCacheAge;
    private boolean loading;
    private int priority;
    private int timeoutC;
    private int timeoutD;
    private int requestId;
    private Pattern pattern;
    private Map<String, String> headerMap;
    private Map<String, ? extends Object> params;
    private List<? extends File> files;
    private List<? extends RequestPart> parts;
    private List<String> names;

    /**
     * Each verb is one singleton subclass holding its wire name; for example,
     * PostMethod.INSTANCE.getMethodName() returns "POST". Compare instances by identity or by that
     * name.
     */
    public static abstract class Method {
        private final String methodName;

        private Method(String methodName) {
            this.methodName = methodName;
        }

        /**
         * Only delegates to the private constructor and ignores the marker, which lets the nested
         * subclasses pass null.
         */
        public Method(String methodName, DefaultConstructorMarker marker) {
            this(methodName);
        }

        public final String getMethodName() {
            return methodName;
        }

        public static final class GetMethod extends Method {
            public static final GetMethod INSTANCE = new GetMethod();

            private GetMethod() {
                super("GET", null);
            }
        }

        public static final class HeadMethod extends Method {
            public static final HeadMethod INSTANCE = new HeadMethod();

            private HeadMethod() {
                super("HEAD", null);
            }
        }

        public static final class PutMethod extends Method {
            public static final PutMethod INSTANCE = new PutMethod();

            private PutMethod() {
                super("PUT", null);
            }
        }

        public static final class DeleteMethod extends Method {
            public static final DeleteMethod INSTANCE = new DeleteMethod();

            private DeleteMethod() {
                super("DELETE", null);
            }
        }

        public static final class PostMethod extends Method {
            public static final PostMethod INSTANCE = new PostMethod();

            private PostMethod() {
                super("POST", null);
            }
        }

        public static final class PatchMethod extends Method {
            public static final PatchMethod INSTANCE = new PatchMethod();

            private PatchMethod() {
                super("PATCH", null);
            }
        }
    }

    /**
     * Stateless tags with no fields or methods, so behavior is chosen only by comparing the
     * instance, as isCacheable does with DefaultCachePolicy and NetworkCachePolicy. New builders
     * start at NoCachePolicy.
     */
    public static abstract class CachePolicy {
        private CachePolicy() {
        }

        public CachePolicy(DefaultConstructorMarker marker) {
            this();
        }

        public static final class NoCachePolicy extends CachePolicy {
            public static final NoCachePolicy INSTANCE = new NoCachePolicy();

            private NoCachePolicy() {
                super(null);
            }
        }

        public static final class DiskCachePolicy extends CachePolicy {
            public static final DiskCachePolicy INSTANCE = new DiskCachePolicy();

            private DiskCachePolicy() {
                super(null);
            }
        }

        public static final class MemoryCachePolicy extends CachePolicy {
            public static final MemoryCachePolicy INSTANCE = new MemoryCachePolicy();

            private MemoryCachePolicy() {
                super(null);
            }
        }

        public static final class DefaultCachePolicy extends CachePolicy {
            public static final DefaultCachePolicy INSTANCE = new DefaultCachePolicy();

            private DefaultCachePolicy() {
                super(null);
            }
        }

        public static final class NetworkCachePolicy extends CachePolicy {
            public static final NetworkCachePolicy INSTANCE = new NetworkCachePolicy();

            private NetworkCachePolicy() {
                super(null);
            }
        }
    }

    /**
     * Two singleton tags; within this class they appear only as the second parameter type of
     * requestHandler.
     */
    public static abstract class ProtocolMode {
        private ProtocolMode() {
        }

        public ProtocolMode(DefaultConstructorMarker marker) {
            this();
        }

        public static final class HttpProtocol extends ProtocolMode {
            public static final HttpProtocol INSTANCE = new HttpProtocol();

            private HttpProtocol() {
                super(null);
            }
        }

        public static final class HttpsProtocol extends ProtocolMode {
            public static final HttpsProtocol INSTANCE = new HttpsProtocol();

            private HttpsProtocol() {
                super(null);
            }
        }
    }

    public static abstract class UrlScheme {
        public static final UrlSchemeResolver RESOLVER = new UrlSchemeResolver(null);
        private final String prefix;
        private final String scheme;

        private UrlScheme(String scheme) {
            this.scheme = scheme;
            this.prefix = scheme + "://";
        }

        public UrlScheme(String scheme, DefaultConstructorMarker marker) {
            this(scheme);
        }

        protected final String getPrefix() {
            return prefix;
        }

        public final boolean matches(String uri) {
            Intrinsics.checkParameterIsNotNull(uri, "uri");
            Locale locale = Locale.US;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
            String lowerUri = uri.toLowerCase(locale);
            Intrinsics.checkExpressionValueIsNotNull(lowerUri, "(this as java.lang.String).toLowerCase(locale)");
            return StringsKt.startsWith(lowerUri, prefix, false);
        }

        public final String stripScheme(String uri) {
            Intrinsics.checkParameterIsNotNull(uri, "uri");
            if (matches(uri)) {
                String substring = uri.substring(prefix.length());
                Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.String).substring(startIndex)");
                return substring;
            }
            // A uri without this prefix raises IllegalArgumentException instead of being returned
            // unchanged. Callers should therefore test matches or use the resolver first. The
            // message names both the uri and the expected scheme.
            Object[] args = {uri, scheme};
            String message = String.format("URI [%1$s] doesn't have expected scheme [%2$s]", Arrays.copyOf(args, args.length));
            Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            throw new IllegalArgumentException(message);
        }

        public static final class FileScheme extends SchemeBase {
            public static final FileScheme INSTANCE = new FileScheme();

            private FileScheme() {
                super("file");
            }
        }

        public static final class ContentScheme extends SchemeBase {
            public static final ContentScheme INSTANCE = new ContentScheme();

            private ContentScheme() {
                super("content");
            }
        }

        public static final class AssetsScheme extends SchemeBase {
            public static final AssetsScheme INSTANCE = new AssetsScheme();

            private AssetsScheme() {
                super("assets");
            }
        }

        public static final class HttpScheme extends SchemeBase {
            public static final HttpScheme INSTANCE = new HttpScheme();

            private HttpScheme() {
                super("http");
            }
        }

        public static final class HttpsScheme extends SchemeBase {
            public static final HttpsScheme INSTANCE = new HttpsScheme();

            private HttpsScheme() {
                super("https");
            }
        }

        /**
         * Adds buildUrl for schemes that can form a uri from a path. File, content, assets, http
         * and https extend this class; res and the empty scheme extend UrlScheme directly and so
         * have no buildUrl.
         */
        public static class SchemeBase extends UrlScheme {
            public SchemeBase(String scheme) {
                super(scheme, null);
                Intrinsics.checkParameterIsNotNull(scheme, "scheme");
            }

            public final String buildUrl(String path) {
                Intrinsics.checkParameterIsNotNull(path, "path");
                return getPrefix() + path;
            }
        }

        public static final class ResourceScheme extends UrlScheme {
            public static final ResourceScheme INSTANCE = new ResourceScheme();

            private ResourceScheme() {
                super("res", null);
            }
        }

        /**
         * Its empty name makes the prefix "://", so its own matches accepts only strings starting
         * with "://". The resolver returns it as the fallback without calling that test.
         */
        public static final class NoScheme extends UrlScheme {
            public static final NoScheme INSTANCE = new NoScheme();

            private NoScheme() {
                super("", null);
            }
        }

        public static final class UrlSchemeResolver {
            private UrlSchemeResolver() {
            }

            public UrlSchemeResolver(DefaultConstructorMarker marker) {
                this();
            }

            public final UrlScheme resolve(String uri) {
                UrlScheme urlScheme;
                if (uri != null) {
                    if (UrlScheme.HttpScheme.INSTANCE.matches(uri)) {
                        urlScheme = UrlScheme.HttpScheme.INSTANCE;
                    } else if (UrlScheme.HttpsScheme.INSTANCE.matches(uri)) {
                        urlScheme = UrlScheme.HttpsScheme.INSTANCE;
                    } else if (UrlScheme.FileScheme.INSTANCE.matches(uri)) {
                        urlScheme = UrlScheme.FileScheme.INSTANCE;
                    } else if (UrlScheme.ContentScheme.INSTANCE.matches(uri)) {
                        urlScheme = UrlScheme.ContentScheme.INSTANCE;
                    } else if (UrlScheme.AssetsScheme.INSTANCE.matches(uri)) {
                        urlScheme = UrlScheme.AssetsScheme.INSTANCE;
                    } else {
                        urlScheme = UrlScheme.ResourceScheme.INSTANCE.matches(uri) ? UrlScheme.ResourceScheme.INSTANCE : UrlScheme.NoScheme.INSTANCE;
                    }
                    if (urlScheme != null) {
                        return urlScheme;
                    }
                }
                return UrlScheme.NoScheme.INSTANCE;
            }
        }
    }

    /**
     * Mutable staging area for an HttpRequest. Subclasses decide how the method and body are
     * stored and what build returns. HttpRequest's constructor reads each getter once, so
     * reassigning a builder value after build does not reach a request that was already built.
     */
    public static abstract class Builder {
        private Headers headers;
        private String url;
        private boolean followRedirects;
        private CachePolicy cachePolicy;
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;
        private boolean retryOnFailure;
        private Proxy proxy;
        private X509TrustManager trustManager;
        private HostnameVerifier hostnameVerifier;
        /**
         * Never null: a fresh TaskConfig.Builder by default, or the source's config turned back
         * into a builder when copying. getTaskBuilder exposes it for edits in place.
         */
        private TaskConfig.Builder taskBuilder;
        private SSLSocketFactory sslSocketFactory;
        private MessageTask cache;
        private ProgressTask progressTask;
        /**
         * Set only by the copying constructor when keepRequest is true; each request built
         * afterwards registers itself as a child of this source.
         */
        private HttpRequest request;
        private Function3<? super String, ? super ProtocolMode, ? super Headers, Unit> requestHandler;
        private Function1<? super HttpRequest, ? extends HttpRequest> interceptor;

        public Builder() {
            // okhttp Headers values are immutable, so the default is one prebuilt value made from
            // the "User-Agent" name and HttpUtils' user agent. Changing headers later means
            // building a replacement, as withHeader does.
            Headers defaultHeaders = new Headers.Builder().c("User-Agent", HttpUtils.INSTANCE.getUserAgent()).build();
            // Guards the built Headers, throwing a NullPointerException if build ever returned
            // null.
            if (defaultHeaders == null) {
                Intrinsics.throwNpe();
            }
            this.headers = defaultHeaders;
            this.cachePolicy = CachePolicy.NoCachePolicy.INSTANCE;
            this.taskBuilder = new TaskConfig.Builder();
        }

        /**
         * Copies the source's url, method, headers, redirect, cache-policy, timeout, proxy, TLS,
         * retry and task settings. Cache, progress task, interceptor and request handler are not
         * copied and start null.
         */
        public Builder(HttpRequest request, boolean keepRequest) {
            Intrinsics.checkParameterIsNotNull(request, "request");
            // Defaults are set first, exactly as in the no-argument constructor, and then
            // overwritten. The default User-Agent headers are replaced wholesale by the source's
            // headers, so the copy carries whatever User-Agent the source had, or none.
            Headers defaultHeaders = new Headers.Builder().c("User-Agent", HttpUtils.INSTANCE.getUserAgent()).build();
            if (defaultHeaders == null) {
                Intrinsics.throwNpe();
            }
            this.headers = defaultHeaders;
            this.cachePolicy = CachePolicy.NoCachePolicy.INSTANCE;
            this.taskBuilder = new TaskConfig.Builder();
            this.url = request.getUrl();
            // setMethod is abstract, so a subclass override runs here, before that subclass's own
            // field initializers have run.
            setMethod(request.getMethod());
            // Rebuilds the source headers into a new Headers object instead of sharing the
            // source's reference.
            Headers sourceHeaders = request.getHeaders().newBuilder().build();
            Intrinsics.checkExpressionValueIsNotNull(sourceHeaders, "request.headerParams.newBuilder().build()");
            this.headers = sourceHeaders;
            this.followRedirects = request.isFollowRedirects();
            this.cachePolicy = request.getCachePolicy();
            this.connectTimeout = request.getConnectTimeout();
            this.readTimeout = request.getReadTimeout();
            this.writeTimeout = request.getWriteTimeout();
            this.proxy = request.getProxy();
            this.sslSocketFactory = request.getSslSocketFactory();
            this.trustManager = request.getTrustManager();
            this.hostnameVerifier = request.getHostnameVerifier();
            this.retryOnFailure = request.isRetryOnFailure();
            // Starts from the source's task config rather than an empty one.
            this.taskBuilder = request.getTaskConfig().toBuilder();
            // Without keepRequest the copy is independent. With it, each build from this same
            // builder adds one more child to the source.
            if (keepRequest) {
                this.request = request;
            }
        }

        public final String getUrl() {
            return this.url;
        }

        public final Headers getHeaders() {
            return this.headers;
        }

        public final void setHeaders(Headers headers) {
            Intrinsics.checkParameterIsNotNull(headers, "<set-?>");
            this.headers = headers;
        }

        public final boolean isFollowRedirects() {
            return this.followRedirects;
        }

        public final CachePolicy getCachePolicy() {
            return this.cachePolicy;
        }

        public final int getConnectTimeout() {
            return this.connectTimeout;
        }

        public final int getReadTimeout() {
            return this.readTimeout;
        }

        public final int getWriteTimeout() {
            return this.writeTimeout;
        }

        public final Proxy getProxy() {
            return this.proxy;
        }

        public final SSLSocketFactory getSslSocketFactory() {
            return this.sslSocketFactory;
        }

        public final X509TrustManager getTrustManager() {
            return this.trustManager;
        }

        public final HostnameVerifier getHostnameVerifier() {
            return this.hostnameVerifier;
        }

        public final boolean isRetryOnFailure() {
            return this.retryOnFailure;
        }

        public final TaskConfig.Builder getTaskBuilder() {
            return this.taskBuilder;
        }

        public final MessageTask getCache() {
            return this.cache;
        }

        public final void setCache(MessageTask messageTask) {
            this.cache = messageTask;
        }

        public final ProgressTask getProgressTask() {
            return this.progressTask;
        }

        public final HttpRequest getRequest() {
            return this.request;
        }

        public final Function3<String, ProtocolMode, Headers, Unit> getRequestHandler() {
            return (Function3<String, ProtocolMode, Headers, Unit>) this.requestHandler;
        }

        /**
         * By the time this is called, url must be non-null, or HttpRequest's constructor throws.
         */
        public abstract HttpRequest build();

        public abstract Method getMethod();

        public final Function1<HttpRequest, HttpRequest> getInterceptor() {
            return (Function1<HttpRequest, HttpRequest>) this.interceptor;
        }

        public abstract RequestTask getBody();

        public final void setInterceptor(Function1<? super HttpRequest, ? extends HttpRequest> interceptor) {
            this.interceptor = interceptor;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public abstract void setBody(RequestTask requestTask);

        public abstract void setMethod(Method method);

    }

    /**
     * Copies every builder value into final fields in one pass. The url must have been set or a
     * NullPointerException is thrown. Headers, cache policy and task builder always have values
     * from the Builder constructors, while the other reference values pass through as they are,
     * null included.
     */
    public HttpRequest(Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        // cacheMaxAge, forceCacheAge and priority start at -1, while timeoutC, timeoutD and
        // requestId start at 0. loading starts true.
        this.cacheMaxAge = -1;
        this.forceCacheAge = -1;
        this.loading = true;
        this.priority = -1;
        this.method = builder.getMethod();
        String url = builder.getUrl();
        if (url == null) {
            Intrinsics.throwNpe();
        }
        this.url = url;
        this.headers = builder.getHeaders();
        this.followRedirects = builder.isFollowRedirects();
        this.cachePolicy = builder.getCachePolicy();
        this.connectTimeout = builder.getConnectTimeout();
        this.readTimeout = builder.getReadTimeout();
        this.writeTimeout = builder.getWriteTimeout();
        this.proxy = builder.getProxy();
        this.sslSocketFactory = builder.getSslSocketFactory();
        this.trustManager = builder.getTrustManager();
        this.hostnameVerifier = builder.getHostnameVerifier();
        this.retryOnFailure = builder.isRetryOnFailure();
        // taskConfig is built here, once per request, from the builder's TaskConfig.Builder.
        this.taskConfig = builder.getTaskBuilder().build();
        this.cache = builder.getCache();
        this.progressTask = builder.getProgressTask();
        this.body = builder.getBody();
        this.interceptor = builder.getInterceptor();
        this.requestHandler = builder.getRequestHandler();
        // children starts empty for every request and grows only when a later request names this
        // one as its source.
        this.children = new ArrayList();
        // Runs after every field above is set but before any subclass constructor body, so the
        // parent's list can hold this request before subclass setup finishes.
        HttpRequest request = builder.getRequest();
        if (request != null) {
            List<HttpRequest> list = request.children;
            if (list != null) {
                list.add(this);
            }
        }
    }

    /**
     * Holder for static-style members; getContactsUri only forwards to the static method.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getContactsUri() {
            return HttpRequest.getContactsUri();
        }

    }

    public final boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public final boolean isNetworkEnabled() {
        return this.networkEnabled;
    }

    public final Bitmap.Config getBitmapConfig() {
        return this.bitmapConfig;
    }

    public final boolean isSkipCache() {
        return this.skipCache;
    }

    public final Map<String, Object> getParams() {
        return (Map<String, Object>) this.params;
    }

    public final Map<String, String> getHeaderMap() {
        return this.headerMap;
    }

    public final List<RequestPart> getParts() {
        return (List<RequestPart>) this.parts;
    }

    public final List<File> getFiles() {
        return (List<File>) this.files;
    }

    public final List<String> getNames() {
        return this.names;
    }

    public final Pattern getPattern() {
        return this.pattern;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final RequestListener getListener() {
        return this.listener;
    }

    public final int getRequestId() {
        return this.requestId;
    }
    
    public final Method getMethod() {
        return this.method;
    }

    static {
        // Static initializers run in textual order, and the later CONTACTS_URI declaration has no
        // initializer, so this value is kept. Adding an initializer there would overwrite it.
        CONTACTS_URI = "content://com.android.contacts/";
    }

    public static final String getContactsUri() {
        return CONTACTS_URI;
    }

    private static String CONTACTS_URI;

    protected final void setCallback(Function1<Object, ? extends Object> callback) {
        this.callback = callback;
    }

    public final void setListener(RequestListener listener) {
        this.listener = listener;
    }

    protected final void setBitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
    }

    protected final void setTag(Object tag) {
        this.tag = tag;
    }

    protected final void setName(String name) {
        this.name = name;
    }

    protected final void setPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    protected final void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    protected final void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    protected final void setNetworkEnabled(boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
    }

    protected final void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Headers getHeaders() {
        return this.headers;
    }

    
    
    
    
    
    public final boolean isFollowRedirects() {
        return this.followRedirects;
    }

    public final CachePolicy getCachePolicy() {
        return this.cachePolicy;
    }

    protected final void setPriority(int priority) {
        this.priority = priority;
    }

    protected final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    public final void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public final int getReadTimeout() {
        return this.readTimeout;
    }

    public final int getWriteTimeout() {
        return this.writeTimeout;
    }

    public final Proxy getProxy() {
        return this.proxy;
    }

    public final SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    public final X509TrustManager getTrustManager() {
        return this.trustManager;
    }

    public final HostnameVerifier getHostnameVerifier() {
        return this.hostnameVerifier;
    }

    public final boolean isRetryOnFailure() {
        return this.retryOnFailure;
    }

    public final TaskConfig getTaskConfig() {
        return this.taskConfig;
    }

    public final MessageTask getCache() {
        return this.cache;
    }

    public final ProgressTask getProgressTask() {
        return this.progressTask;
    }

    public final RequestTask getBody() {
        return this.body;
    }

    public final Function1<HttpRequest, HttpRequest> getInterceptor() {
        return this.interceptor;
    }

    public final Function3<String, ProtocolMode, Headers, Unit> getRequestHandler() {
        return this.requestHandler;
    }

    /**
     * Returns the live list rather than a copy, so callers see later children and can also change
     * the list.
     */
    public final List<HttpRequest> getChildren() {
        return this.children;
    }

    protected final void setCacheMaxAge(int cacheMaxAge) {
        this.cacheMaxAge = cacheMaxAge;
    }

    protected final void setForceCacheAge(int forceCacheAge) {
        this.forceCacheAge = forceCacheAge;
    }

    protected final void setTimeoutC(int timeoutC) {
        this.timeoutC = timeoutC;
    }

    protected final void setTimeoutD(int timeoutD) {
        this.timeoutD = timeoutD;
    }

    // Default and network policies are always cacheable.
    public final boolean isCacheable() {
        // Otherwise the result comes from the flag set through setCacheable. With DiskCachePolicy
        // and the flag left false, the result is false, and setCacheable(false) cannot make
        // Default or Network uncacheable.
        return (Intrinsics.areEqual(this.cachePolicy, CachePolicy.DefaultCachePolicy.INSTANCE) || Intrinsics.areEqual(this.cachePolicy, CachePolicy.NetworkCachePolicy.INSTANCE)) || this.cacheable;
    }

    public final String getName() {
        return this.name;
    }

    public final int getCacheMaxAge() {
        return this.cacheMaxAge;
    }

    public final int getForceCacheAge() {
        return this.forceCacheAge;
    }

    public final int getTimeoutC() {
        return this.timeoutC;
    }

    public final int getTimeoutD() {
        return this.timeoutD;
    }

}
