/*
 * Wraps the transition listener of an AttachStateTracker. On each transition it first passes the
 * task config's serial number to BusyManager.executeTask, then forwards the event and both stages
 * to the listener that was installed before it, if there was one.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateChangeListener extends Lambda implements Function3 {
    final Function3 callback;
    final TaskConfig taskConfig;
    final int state;

    StateChangeListener(Function3 callback, TaskConfig taskConfig, int newState) {
        super(3);
        this.callback = callback;
        this.taskConfig = taskConfig;
        this.state = newState;
    }

    @Override
    public Object invoke(Object event, Object oldState, Object newState) {
        // The arguments arrive untyped, and values of the wrong types fail these casts with
        // ClassCastException.
        this.onStateChanged((AttachStateTracker.Mask) event, (AttachStateTracker.Stage) oldState, (AttachStateTracker.Stage) newState);
        return Unit.INSTANCE;
    }

    public final void onStateChanged(AttachStateTracker.Mask event, AttachStateTracker.Stage oldState, AttachStateTracker.Stage newState) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Intrinsics.checkParameterIsNotNull(oldState, "oldState");
        Intrinsics.checkParameterIsNotNull(newState, "newState");
        BusyManager.INSTANCE.executeTask(taskConfig.getSerialNumber());
        if (callback != null) {
            callback.invoke(event, oldState, newState);
        }
    }
}
