package accountx;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each setter creates the task's builder on first use and returns the same task, so calls can be
 * chained.
 */
public final class TaskExtensionsKt {
    public static final <T extends RequestTask> T setLight(T t){
        Intrinsics.checkParameterIsNotNull(t, "receiver$0");
        t.getOrCreateParams().setTaskType(TaskConfig.TaskType.LIGHT);
        return t;
    }

    public static final <T extends RequestTask> T setMain(T t){
        Intrinsics.checkParameterIsNotNull(t, "receiver$0");
        t.getOrCreateParams().setTaskType(TaskConfig.TaskType.MAIN);
        return t;
    }

    public static final <T extends RequestTask> T setLogic(T t){
        Intrinsics.checkParameterIsNotNull(t, "receiver$0");
        t.getOrCreateParams().setTaskType(TaskConfig.TaskType.LOGIC);
        return t;
    }
}
