package accountx;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a required FlowContext and forwards finish to it; the wrapper is active until it finishes.
 */
public class TaskWrapper<R> {
        private final FlowContext data;

        public TaskWrapper(FlowContext data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                this.data = data;
        }

        public final void finish(){
                data.finish();
        }

        public final boolean isActive(){
                return !data.isFinished();
        }

        public final FlowContext getData() {
                return data;
        }

}
