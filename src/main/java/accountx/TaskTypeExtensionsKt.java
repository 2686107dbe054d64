package accountx;

import kotlin.jvm.internal.Intrinsics;

import com.sysatro.busy.BusyTask;

/**
 * Each helper sets the task type on the task's options and returns that same task, so calls can be
 * chained.
 */
public final class TaskTypeExtensionsKt {
    public static final <T extends BaseTask> T withLightType(T receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        receiver$0.getTaskOptions().setTaskType(BusyTask.TaskType.LIGHT);
        return receiver$0;
    }

    public static final <T extends BaseTask> T withMainType(T receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        receiver$0.getTaskOptions().setTaskType(BusyTask.TaskType.MAIN);
        return receiver$0;
    }

    public static final <T extends BaseTask> T withLogicType(T receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        receiver$0.getTaskOptions().setTaskType(BusyTask.TaskType.LOGIC);
        return receiver$0;
    }
}
