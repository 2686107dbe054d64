/*
 * Builds a Request wrapped in BrowserOptions and wires a typed handler into the request builder as
 * its callback, task and interceptor. A BrowserOptionsBuilder starts from a cache-config request
 * builder. withJsonBridge turns a JsonHandler into a JsonTask and passes both to bindHandler.
 * build then runs the BrowserOptions constructor, which sets the thread kind for the skip-cache
 * and URL parts before building. The interceptor set in bindHandler wraps each Request in a
 * BrowserOptions, passes it to the handler's transform and unwraps the result, so handlers work
 * with the wrapper type rather than with Request.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Collections;

public class BrowserOptions  {

    /**
     * The built request. Either constructor sets it, and it is only read through getSettings
     * afterwards.
     */
    private Request settings;

    /**
     * Wraps an existing request unchanged. The interceptor in bindHandler uses this constructor to
     * hand requests to a handler's transform.
     */
    private BrowserOptions(Request settings) {
        this.settings = settings;
    }

    /**
     * A part moves to the main thread when its flag is true and to the light thread when it is
     * false, but only if the part exists and is enabled. A missing or disabled part is not
     * touched. Both thread kinds are assigned before build is called.
     */
    private BrowserOptions(BaseBuilder builder) {
        // The skip-cache part follows cacheOnMain.
        if (builder.settingsBuilder.isSkipCache() != null && builder.settingsBuilder.isSkipCache().isEnabled()) {
            if (builder.cacheOnMain) {
                TaskExtensionsKt.setMain(builder.settingsBuilder.isSkipCache());
            } else {
                TaskExtensionsKt.setLight(builder.settingsBuilder.isSkipCache());
            }
        }
        // The URL part follows bodyOnMain.
        if (builder.settingsBuilder.getUrl() != null && builder.settingsBuilder.getUrl().isEnabled()) {
            if (builder.bodyOnMain) {
                TaskExtensionsKt.setMain(builder.settingsBuilder.getUrl());
            } else {
                TaskExtensionsKt.setLight(builder.settingsBuilder.getUrl());
            }
        }
        settings = builder.settingsBuilder.build();
    }

    public Request getSettings() {
        return settings;
    }

    /**
     * Holds the thread flags and the request builder shared by the builders. B is the concrete
     * builder type, so chained calls keep returning it. settingsBuilder is not set here, so a
     * subclass constructor must set it before addDomain, addDomainPair or bindHandler, which call
     * it directly.
     */
    public static class BaseBuilder<B extends BaseBuilder> {

        Request.Builder settingsBuilder;

        /**
         * Read by the BrowserOptions constructor: true means the main thread and false means the
         * light thread. bodyOnMain governs the URL part and cacheOnMain the skip-cache part.
         */
        boolean bodyOnMain;
        boolean cacheOnMain;

        /**
         * By default, both parts target the main thread.
         */
        public BaseBuilder() {
            bodyOnMain = true;
            cacheOnMain = true;
        }

        /**
         * Example: a preset whose cache part is disabled and already has MAIN priority gives
         * cacheOnMain true. An enabled cache part gives false whatever its priority, so the
         * BrowserOptions constructor later moves it to the light thread.
         */
        private BaseBuilder(Request preset, boolean keepRequest) {
            // Run on the main thread when there is no part, or when a disabled part already targets it
            this.cacheOnMain = preset.getCache() == null
                    || (!preset.getCache().isEnabled()
                    && preset.getCache().getJob().getPriority() == TaskConfig.TaskType.MAIN);
            this.bodyOnMain = preset.getBody() == null
                    || (!preset.getBody().isEnabled()
                    && preset.getBody().getJob().getPriority() == TaskConfig.TaskType.MAIN);
        }

        /**
         * Same as setEnabled(true).
         */
        public B enableAll() {
            return setEnabled(true);
        }

        /**
         * Adds the domain to the request builder and returns this builder cast to B for chaining.
         */
        @SuppressWarnings("unchecked")
        public B addDomain(String domain) {
            settingsBuilder.addDomain(domain);
            return (B) this;
        }

        /**
         * Passes the pair to withHeader on the request builder and returns this builder for
         * chaining.
         */
        @SuppressWarnings("unchecked")
        public B addDomainPair(String key, String value) {
            RequestHeadersKt.withHeader(settingsBuilder, key, value);
            return (B) this;
        }

        /**
         * Sets the enabled flag on whichever of the three builder kinds settingsBuilder is. Any
         * other kind, or null, is left unchanged, and the call still returns this builder.
         */
        @SuppressWarnings("unchecked")
        public B setEnabled(boolean enabled) {
            if (settingsBuilder instanceof NetworkConfig.NetworkConfigBuilder) {
                ((NetworkConfig.NetworkConfigBuilder) settingsBuilder).setEnabled(enabled);
            } else if (settingsBuilder instanceof BoxRequestBase.CacheConfigBuilder) {
                ((BoxRequestBase.CacheConfigBuilder) settingsBuilder).setEnabled(enabled);
            } else if (settingsBuilder instanceof ProxyConfig.ProxyConfigBuilder) {
                ((ProxyConfig.ProxyConfigBuilder) settingsBuilder).setEnabled(enabled);
            }
            return (B) this;
        }

        /**
         * Connects a handler to the request builder. Text results go through a MessageTask that
         * calls the handler's onText, typed results go through the given task, and requests pass
         * through the handler's transform. The message task's thread kind follows getTextLevel and
         * the task's follows getTypedLevel. A null level leaves that task's kind unassigned. It
         * must run before build, because build reads the builder's state once.
         */
        void bindHandler(final TypedHandler handler, RequestTask task) {
            MessageTask messageTask = new MessageTask(
                    new Function2<String, String, Unit>() {
                        // Example: the key "a" reaches a BitmapHandler as the one-element list
                        // ["a"] and reaches any other handler as the plain string "a".
                        @Override
                        public Unit invoke(String key, String value) {
                            // Bitmap handlers are keyed by a list of keys
                            Object list = handler instanceof BitmapHandler
                                ? Collections.singletonList(key)
                                : key;
                            //noinspection unchecked
                            handler.onText(list, value);
                            return null;
                        }
                    }
            );
            settingsBuilder.setCallback(messageTask);
            settingsBuilder.setTask(task);

            // The three branches are exclusive. The first matching level wins, and any other
            // level, including null, assigns nothing.
            if (handler.getTextLevel() == TaskConfig.TaskType.LIGHT) {
                TaskExtensionsKt.setLight(messageTask);
            } else if (handler.getTextLevel() == TaskConfig.TaskType.MAIN) {
                TaskExtensionsKt.setMain(messageTask);
            } else if (handler.getTextLevel() == TaskConfig.TaskType.LOGIC) {
                TaskExtensionsKt.setLogic(messageTask);
            }

            if (handler.getTypedLevel() == TaskConfig.TaskType.LIGHT) {
                TaskExtensionsKt.setLight(task);
            } else if (handler.getTypedLevel() == TaskConfig.TaskType.MAIN) {
                TaskExtensionsKt.setMain(task);
            } else if (handler.getTypedLevel() == TaskConfig.TaskType.LOGIC) {
                TaskExtensionsKt.setLogic(task);
            }

            // The interceptor wraps the request, lets the handler replace it, and returns the
            // handler's request. A null from transform gives null. TypedHandler's default
            // transform returns its argument, so the request passes through unchanged unless a
            // handler overrides it.
            settingsBuilder.setInterceptor(new Function1<Request, Request>() {
                @Override
                public Request invoke(Request original) {
                    BrowserOptions options =
                            handler.transform(new BrowserOptions(original));
                    return options == null ? null : options.getSettings();
                }
            });
        }
    }

    /**
     * A concrete builder backed by a cache-config request builder that starts out enabled.
     */
    public static class BrowserOptionsBuilder extends BaseBuilder<BrowserOptionsBuilder> {

        public BrowserOptionsBuilder() {
            super();
            this.settingsBuilder = new BoxRequestBase.CacheConfigBuilder();
            ((BoxRequestBase.CacheConfigBuilder) this.settingsBuilder).setEnabled(true);
        }

        /**
         * Copies a preset request into a new cache-config builder. The superclass constructor
         * derives the thread flags from the preset's parts, and the new builder is then enabled.
         */
        private BrowserOptionsBuilder(Request preset, boolean keepRequest) {
            super(preset, keepRequest);
            this.settingsBuilder = new BoxRequestBase.CacheConfigBuilder(preset, keepRequest);
            ((BoxRequestBase.CacheConfigBuilder) this.settingsBuilder).setEnabled(true);
        }

        /**
         * Bridges a JsonHandler. The JsonTask gets the handler's Gson and value type and reports
         * each key and parsed value to onItem. bindHandler then wires the handler's text path,
         * thread kinds and transform.
         */
        public BrowserOptionsBuilder withJsonBridge(final JsonHandler handler) {
            JsonTask task = new JsonTask(handler.getGson(), handler.getValueType(),
                    new Function2<String, Object, Unit>() {
                        @Override
                        public Unit invoke(String key, Object value) {
                            handler.onItem(key, value);
                            return null;
                        }
                    }
            );
            bindHandler(handler, task);
            return this;
        }

        /**
         * Each call applies the thread flags and builds a fresh request from the builder's current
         * state.
         */
        public BuiltOptions build() {
            return new BuiltOptions(this);
        }

    }

    /**
     * The public result type of build. It exposes only the builder-based constructor of
     * BrowserOptions.
     */
    public static class BuiltOptions extends BrowserOptions {

        private BuiltOptions(BaseBuilder builder) {
            super(builder);
        }
    }
}
