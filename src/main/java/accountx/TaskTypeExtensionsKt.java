/*
 * Chainable helpers that set a task's type to LIGHT, MAIN or LOGIC on the params from
 * getOrCreateParams. Each returns the same task with its static type kept.
 */
package accountx;

import kotlin.jvm.internal.Intrinsics;

public final class TaskTypeExtensionsKt {
    /**
     * A null task fails the check before any params are touched.
     */
    public static final <T extends RequestTask> T withLightType(T task) {
        Intrinsics.checkParameterIsNotNull(task, "receiver$0");
        task.getOrCreateParams().setTaskType(TaskConfig.TaskType.LIGHT);
        return task;
    }

    public static final <T extends RequestTask> T withMainType(T task) {
        Intrinsics.checkParameterIsNotNull(task, "receiver$0");
        task.getOrCreateParams().setTaskType(TaskConfig.TaskType.MAIN);
        return task;
    }

    public static final <T extends RequestTask> T withLogicType(T task) {
        Intrinsics.checkParameterIsNotNull(task, "receiver$0");
        task.getOrCreateParams().setTaskType(TaskConfig.TaskType.LOGIC);
        return task;
    }
}
