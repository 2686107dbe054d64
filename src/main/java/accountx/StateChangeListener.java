package accountx;

import kotlin.jvm.internal.Intrinsics;

/**
 * TaskConfig.advanceState installs this listener on reaching state 2. On each tracker transition,
 * it first hands the task's serial number to BusyManager. It then forwards the event to the
 * listener it replaced, if there is one.
 */
final class StateChangeListener extends Lambda implements Callback3 {
    final Callback3 callback;
    final TaskConfig taskConfig;
    final int state;

    StateChangeListener(Callback3 callback, TaskConfig taskConfig, int newState) {
        super(3);
        this.callback = callback;
        this.taskConfig = taskConfig;
        this.state = newState;
    }

    @Override
    public Object invoke(Object event, Object oldState, Object newState) {
        this.onStateChanged((AttachStateTracker.Mask) event, (AttachStateTracker.Stage) oldState, (AttachStateTracker.Stage) newState);
        return VoidResult.INSTANCE;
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
