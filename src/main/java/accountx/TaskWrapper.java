package accountx;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a required JobHolder and forwards finish to it; the wrapper is active until it finishes.
 */
public class TaskWrapper<R> {
        private final JobHolder data;

        public TaskWrapper(JobHolder data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                this.data = data;
        }

        public final void finish(){
                data.finish();
        }

        public final boolean isActive(){
                return !data.isFinished();
        }

        public final JobHolder getData() {
                return data;
        }

}
