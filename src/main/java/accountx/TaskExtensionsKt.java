/*
 * Static helpers that set a task's type to LIGHT, MAIN or LOGIC on its builder and return the same
 * task for chaining. getOrCreateParams stores a new builder on first use, so the type is kept for
 * later executeSync calls.
 */
package accountx;

import kotlin.jvm.internal.Intrinsics;

public final class TaskExtensionsKt {
    public static final <T extends RequestTask> T setLight(T task){
        Intrinsics.checkParameterIsNotNull(task, "receiver$0");
        task.getOrCreateParams().setTaskType(TaskConfig.TaskType.LIGHT);
        return task;
    }

    public static final <T extends RequestTask> T setMain(T task){
        Intrinsics.checkParameterIsNotNull(task, "receiver$0");
        task.getOrCreateParams().setTaskType(TaskConfig.TaskType.MAIN);
        return task;
    }

    public static final <T extends RequestTask> T setLogic(T task){
        Intrinsics.checkParameterIsNotNull(task, "receiver$0");
        task.getOrCreateParams().setTaskType(TaskConfig.TaskType.LOGIC);
        return task;
    }
}
