/*
 * Chain step that creates BoundFlow tasks and stops handling a flow early when its context is
 * already resolved. createFlow returns a fresh BoundFlow for each context, and handleFlow either
 * completes a resolved, active bound flow on the spot or passes the flow to Chain's own handling.
 */
package accountx;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransformFlow<T, R> extends Chain<T, R> {

    public static final TransformFlowCompanion Companion = new TransformFlowCompanion(null);
    private T result;

    @Override
    protected Chain<?, ?> handleFlow(TaskWrapper<R> flow) {
        Intrinsics.checkNotNullParameter(flow, "flow");

        // For a resolved context on an active BoundFlow, the completion callback runs through
        // notifyCompleted and null is returned without calling super.handleFlow; every other flow
        // goes through super.
        if (flow.getData().isResolved() && flow instanceof BoundFlow && ((BoundFlow) flow).isBoundActive()) {
            flow.getData().notifyCompleted();
            return null;
        }
        return super.handleFlow(flow);
    }

    @Override
    public TaskWrapper createFlow(FlowContext data) {
        return newStream(data);
    }

    protected BoundFlow<R> newStream(FlowContext data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new BoundFlow<R>(data);
    }

    public final Object getResult() {
        return this.result;
    }

    public static final class BoundFlow<R> extends TaskWrapper<R> {
        /**
         * Set in the constructor; no code in BoundFlow clears it.
         */
        private boolean active;

        public BoundFlow(FlowContext data) {
            super(data);
            Intrinsics.checkNotNullParameter(data, "data");
            this.active = true;
        }

        public boolean isBoundActive() {
            return this.active;
        }
    }

    public static final class TransformFlowCompanion {
        private TransformFlowCompanion() {
        }

        public /* synthetic */ TransformFlowCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
