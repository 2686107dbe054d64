/*
 * Builds a LoadRequest subclass that carries a cache key, a preload flag, a
 * java.util.regex.Pattern and an ignore-case flag. A PatternBuilder gathers these values, either
 * fresh or copied from an existing request, and limits the scale type and target task. build then
 * passes the builder to a private constructor that copies the values onto the new request.
 */
package accountx;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class PatternRequest extends LoadRequest {

    /**
     * Reached only through PatternBuilder.build. The parent constructor runs first, then the four
     * builder values are copied over.
     */
    private PatternRequest(PatternRequest.PatternBuilder builder) {
        super(builder);
        setCacheKey(builder.getCacheKey());
        setPreload(builder.isPreload());
        setPattern(builder.getPattern());
        setIgnoreCase(builder.isIgnoreCase());
    }

    public static final class PatternBuilder extends Builder {
        public PatternBuilder() {
            // New builders default to the MEDIUM task type, set on the inherited task options.
            getTaskOptions().setTaskType(TaskConfig.TaskType.MEDIUM);
        }

        /**
         * Copies cache key, preload, pattern and ignore-case from an existing request.
         * replaceTarget goes only to the parent constructor.
         */
        public PatternBuilder(LoadRequest request, boolean replaceTarget) {
            super(request, replaceTarget);
            Intrinsics.checkParameterIsNotNull(request, "request");
            cacheKey = request.getCacheKey();
            preload = request.isPreload();
            pattern = request.getPattern();
            ignoreCase = request.isIgnoreCase();
        }

        private String cacheKey;

        private boolean preload;

        private ScaleType scaleType = ScaleType.Default.INSTANCE;

        @Override
        public ScaleType getScaleType() {
            return scaleType;
        }

        @Override
        public void setScaleType(ScaleType value) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            // Pattern requests always use the default scale type.
            scaleType = ScaleType.Default.INSTANCE;
        }

        private Pattern pattern;

        private boolean ignoreCase;

        private RequestTask target;

        @Override
        public void setTarget(RequestTask target) {
            // Only a PatternTask is kept; any other task, or null, leaves the target null.
            this.target = target instanceof PatternTask ? target : null;
        }

        public final void setPreload(boolean preload) {
            this.preload = preload;
        }

        @Override
        public RequestTask getTarget() {
            return target;
        }

        public final String getCacheKey() {
            return cacheKey;
        }

        public final boolean isPreload() {
            return preload;
        }

        public final Pattern getPattern() {
            return pattern;
        }

        public final boolean isIgnoreCase() {
            return ignoreCase;
        }

        public PatternRequest build() {
            return new PatternRequest(this);
        }

        @Override
        public LoadRequest buildRequest() {
            return build();
        }
    }

}
