/*
 * Builds a LoadRequest subclass that carries a cache key, a preload flag and a width and height. A
 * ResizeBuilder gathers these values, either fresh or copied from an existing request, and limits
 * the scale type and target task. build then passes the builder to a private constructor that
 * copies the values onto the request.
 */
package accountx;

import kotlin.jvm.internal.Intrinsics;

public final class ResizeRequest extends LoadRequest {
    /**
     * Reached only through ResizeBuilder.build. The parent constructor runs before the four values
     * are copied.
     */
    private ResizeRequest(ResizeBuilder builder) {
        super(builder);
        setCacheKey(builder.getCacheKey());
        setPreload(builder.isPreload());
        setWidth(builder.getWidth());
        setHeight(builder.getHeight());
    }

    public static final class ResizeBuilder extends Builder {
        public ResizeBuilder() {
            // New builders default to the LIGHT task type.
            getTaskOptions().setTaskType(TaskConfig.TaskType.LIGHT);
        }

        /**
         * Copies cache key, preload, width and height from an existing request. replaceTarget goes
         * only to the parent constructor.
         */
        public ResizeBuilder(LoadRequest request, boolean replaceTarget) {
            super(request, replaceTarget);
            Intrinsics.checkParameterIsNotNull(request, "request");
            cacheKey = request.getCacheKey();
            preload = request.isPreload();
            width = request.getWidth();
            height = request.getHeight();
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
            // Only the default and custom scale types are supported; anything else falls back to the default.
            scaleType = Intrinsics.areEqual(value, ScaleType.Default.INSTANCE) || Intrinsics.areEqual(value, ScaleType.Custom.INSTANCE)
                    ? value : ScaleType.Default.INSTANCE;
        }

        /**
         * Both dimensions start at -1 when the builder is created fresh.
         */
        private int width = -1;

        private int height = -1;

        private RequestTask target;

        @Override
        public void setTarget(RequestTask target) {
            // Accepts only a ResizeOutputTask, ResizeTargetTask, ByteArrayTask, StreamTask or
            // ResponseTask. Any other task, or null, clears the target.
            this.target = target instanceof ResizeOutputTask || target instanceof ResizeTargetTask || target instanceof ByteArrayTask || target instanceof StreamTask
                    || target instanceof ResponseTask ? target : null;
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

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }

        public ResizeRequest build() {
            return new ResizeRequest(this);
        }

        @Override
        public LoadRequest buildRequest() {
            return build();
        }
    }
}
