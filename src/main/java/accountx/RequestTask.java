package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Base for tasks that either run execute right away or wrap it into a Job built from the shared
 * builder held in disabled.
 */
public abstract class RequestTask {
    private Job.JobBuilder disabled;
    private boolean skipRetry;

    public abstract void execute(Object... obj);

    /**
     * Returns null when the builder is null or when the checks below let the call run inline;
     * otherwise returns a built Job whose action calls execute.
     */
    public final Job dispatch(Job.JobBuilder builder, final Object... args){
        Intrinsics.checkParameterIsNotNull(args, "obj");
        if (builder==null)
            return null;

        builder.setAction((Function0) new Function0() {
            @Override
            public Object invoke() {
                // Runs on a copy of the arguments, so later changes to the caller's array do not
                // reach the deferred call.
                execute(Arrays.copyOf(args, args.length));
                return Unit.INSTANCE;
            }
        });

        // Only a JobHolder in the first slot is tracked; empty args or any other first value leave
        // holder null.
        JobHolder holder = args.length==0?null:args[0] instanceof JobHolder ? (JobHolder)args[0] : null;

        boolean isActive = false;
        JobState state = builder.getStateMachine();
        if (state !=null) {
            state.update();
            isActive = !Intrinsics.areEqual(state.getStage(),JobState.Stage.IdleStage.INSTANCE);
        }
        // An active state machine, skipRetry or a positive timeout always leads to a new Job.
        if (!isActive && !skipRetry && builder.getTimeout()<=0){
            Job.Priority type = builder.getTaskType();
            boolean isSync;
            // isSync is true for LOGIC off the busy thread, for MAIN off the main thread, and for
            // other types on the main thread; a true value always leads to building a job.
            switch (type){
                case LOGIC: isSync = !JobConfig.INSTANCE.isBusyThread();break;
                case MAIN: isSync = !JobConfig.INSTANCE.isMainThread();break;
                default:
                    isSync = JobConfig.INSTANCE.isMainThread(); break;
            }

            if (!isSync){
                boolean change;
                // True only with a non-zero message code, and not when a MAIN task is on the main
                // thread or a LOGIC task is on the busy thread.
                if (builder.getMsgCode()!=0&&((builder.getTaskType()!=Job.Priority.MAIN||!JobConfig.INSTANCE.isMainThread())&&(builder.getTaskType()!=Job.Priority.LOGIC||!JobConfig.INSTANCE.isBusyThread())))
                    change = true;
                else change = false;
                if (holder!=null){
                    final Job handler = holder.getHandler();
                    if (handler!=null){
                        Job job = change? handler : null;
                        // a matching pending job makes a new one unnecessary
                        change = job != null? builder.getMsgCode()!=job.getMsgCode()||job.getGroupSize()> builder.getGroupSize()||job.getStrategy()!= builder.getStrategy() : change;
                    }
                }
                // Null tells executeSync to run execute inline.
                if(!change) return null;
            }
        }

        Job job = builder.build();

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
        Job job = dispatch(disabled, Arrays.copyOf(obj, obj.length));

        if (job !=null) {
            // A built job is posted and its code returned; the inline path returns 0.
            return JobConfig.INSTANCE.postTask(job);
        }
        execute(Arrays.copyOf(obj, obj.length));
        return 0;
    }

    public final Job.JobBuilder getParams() {
        return disabled;
    }

    public final boolean isUnset() {
        return disabled == null;
    }

    public final Job.JobBuilder getOrCreateParams() {
        Job.JobBuilder params = disabled;
        if (params == null) {
            Job.JobBuilder jobBuilder = new Job.JobBuilder();
            disabled = jobBuilder;
            return jobBuilder;
        }
        return params;
    }
}
