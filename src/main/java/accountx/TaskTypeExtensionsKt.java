package accountx;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each helper sets the task type on the task's options and returns that same task, so calls can be
 * chained.
 */
public final class TaskTypeExtensionsKt {
    public static final <T extends RequestTask> T withLightType(T receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        receiver$0.getOrCreateParams().setTaskType(TaskConfig.TaskType.LIGHT);
        return receiver$0;
    }

    public static final <T extends RequestTask> T withMainType(T receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        receiver$0.getOrCreateParams().setTaskType(TaskConfig.TaskType.MAIN);
        return receiver$0;
    }

    public static final <T extends RequestTask> T withLogicType(T receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        receiver$0.getOrCreateParams().setTaskType(TaskConfig.TaskType.LOGIC);
        return receiver$0;
    }
}
