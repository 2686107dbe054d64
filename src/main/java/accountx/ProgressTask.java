/*
 * Reports download progress to a callback. reportProgress packs a percentage and byte count into a
 * ProgressResult, and deliver sends it through RequestTask.executeSync, which runs execute now or
 * posts it. execute then passes a lone ProgressResult to the callback.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ProgressTask extends RequestTask {
    private Function1<ProgressResult, Unit> callback;

    public ProgressTask(Function1<? super ProgressResult, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        this.callback = (Function1<ProgressResult, Unit>) block;
    }

    public final void reportProgress(int percent, long bytesRead) {
        deliver(new ProgressResult(percent, bytesRead));
    }

    public final void deliver(ProgressResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // Passing an explicit one-element array is the same as the varargs form and gives execute
        // the single argument it requires.
        super.executeSync(new Object[]{result});
    }

    @Override
    public void execute(
            Object... obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        ProgressResult progressResult = obj.length == 1 ? (ProgressResult) (obj[0] instanceof ProgressResult ? obj[0] : null) : null;
        if (progressResult != null) {
            callback.invoke(progressResult);
        }
    }

    /**
     * Unlike the other results, it does not extend TaskResult and has no url, headers or source;
     * percent is not range-checked.
     */
    public static final class ProgressResult {
        private final int percent;
        private final long bytesRead;

        public ProgressResult(int percent, long bytesRead) {
            this.percent = percent;
            this.bytesRead = bytesRead;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ProgressResult) {
                    ProgressResult progressResult = (ProgressResult) obj;
                    if (this.percent == progressResult.percent && this.bytesRead == progressResult.bytesRead) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the long's high and low halves with XOR. For percent 50 and bytesRead 1024,
            // the hash is 50 * 31 + 1024 = 2574.
            return (this.percent * 31) + ((int) (this.bytesRead ^ (this.bytesRead >>> 32)));
        }

        @Override
        public String toString() {
            return "Result(percent=" + this.percent + ", bytesRead=" + this.bytesRead + ")";
        }
    }
}
