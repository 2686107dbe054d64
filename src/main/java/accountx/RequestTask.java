package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Base for tasks that either run execute right away or wrap it into a TaskConfig built from the
 * shared builder held in params.
 */
public abstract class RequestTask {
    private TaskConfig.Builder params;
    private boolean skipRetry;

    public abstract void execute(Object... obj);

    /**
     * Returns null when the builder is null or when the checks below let the call run inline;
     * otherwise returns a built TaskConfig whose action calls execute.
     */
    public final TaskConfig dispatch(TaskConfig.Builder builder, final Object... args){
        Intrinsics.checkParameterIsNotNull(args, "obj");
        if (builder==null)
            return null;

        builder.setAction(new Function0() {
            @Override
            public Object invoke() {
                // Runs on a copy of the arguments, so later changes to the caller's array do not
                // reach the deferred call.
                execute(Arrays.copyOf(args, args.length));
                return Unit.INSTANCE;
            }
        });

        // Only a FlowContext in the first slot is tracked; empty args or any other first value
        // leave holder null.
        FlowContext holder = args.length==0?null:args[0] instanceof FlowContext ? (FlowContext)args[0] : null;

        boolean isActive = false;
        AttachStateTracker state = builder.getStateMachine();
        if (state !=null) {
            state.update();
            isActive = !Intrinsics.areEqual(state.getStage(),AttachStateTracker.Stage.IdleStage.INSTANCE);
        }
        // An active state machine, skipRetry or a positive timeout always leads to a new
        // TaskConfig.
        if (!isActive && !skipRetry && builder.getTimeout()<=0){
            TaskConfig.TaskType type = builder.getTaskType();
            boolean isSync;
            // isSync is true for LOGIC off the busy thread, for MAIN off the main thread, and for
            // other types on the main thread; a true value always leads to building a job.
            switch (type){
                case LOGIC: isSync = !BusyManager.INSTANCE.isBusyThread();break;
                case MAIN: isSync = !BusyManager.INSTANCE.isMainThread();break;
                default:
                    isSync = BusyManager.INSTANCE.isMainThread(); break;
            }

            if (!isSync){
                boolean change;
                // True only with a non-zero message code, and not when a MAIN task is on the main
                // thread or a LOGIC task is on the busy thread.
                if (builder.getMsgCode()!=0&&((builder.getTaskType()!=TaskConfig.TaskType.MAIN||!BusyManager.INSTANCE.isMainThread())&&(builder.getTaskType()!=TaskConfig.TaskType.LOGIC||!BusyManager.INSTANCE.isBusyThread())))
                    change = true;
                else change = false;
                if (holder!=null){
                    final TaskConfig handler = holder.getHandler();
                    if (handler!=null){
                        TaskConfig job = change? handler : null;
                        // a matching pending job makes a new one unnecessary
                        change = job != null? builder.getMsgCode()!=job.getMsgCode()||job.getGroupSize()> builder.getGroupSize()||job.getStrategy()!= builder.getStrategy() : change;
                    }
                }
                // Null tells executeSync to run execute inline.
                if(!change) return null;
            }
        }

        TaskConfig job = builder.build();

        // Storing the new job lets the next dispatch compare against it as the pending handler.
        if (holder !=null){
            holder.setHandler(job);
        }
        if (holder !=null){
            holder.captureStack();
        }

        return job;
    }

    public final int executeSync( Object... obj){
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        // Both dispatch and the inline fallback get their own copy of the arguments.
        TaskConfig job = dispatch(params, Arrays.copyOf(obj, obj.length));

        if (job !=null) {
            // A built job is posted and its code returned; the inline path returns 0.
            return BusyManager.INSTANCE.postTask(job);
        }
        execute(Arrays.copyOf(obj, obj.length));
        return 0;
    }

    public final TaskConfig.Builder getParams() {
        return params;
    }

    public final boolean isUnset() {
        return params == null;
    }

    public final TaskConfig.Builder getOrCreateParams() {
        TaskConfig.Builder builder = params;
        if (builder == null) {
            TaskConfig.Builder created = new TaskConfig.Builder();
            params = created;
            return created;
        }
        return builder;
    }
}
