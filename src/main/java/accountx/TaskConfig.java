/*
 * Describes a task built through Builder: its work (a runnable, an AsyncJob or callables), thread
 * type, grouping strategy, timeout, message code, serial number and optional AttachStateTracker.
 * Apart from the runnable, the only mutable part is a numeric state that advanceState only ever
 * raises, under the object's lock. Moving to 2 wraps the tracker's listener with
 * StateChangeListener and registers it with ActivityTracker, and moving to 7 unregisters it. Each
 * successful move notifies callback. toBuilder copies the settings into a new Builder so that a
 * changed config can be built.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskConfig {
    /**
     * Supplies serial numbers to configs built without a priority. It starts at 0, so the first
     * number handed out is 1.
     */
    private static final AtomicInteger nextId = new AtomicInteger(0);
    private static final AtomicInteger spareCounter = new AtomicInteger(0);
    private final boolean background;
    private final AsyncJob<?, ?, ?> job;
    private final Collection<Callable<?>> jobs;
    private final boolean exclusive;
    private final long timeout;
    private final TaskConfig.TaskType taskType;
    private final boolean ordered;
    private final boolean sticky;
    private final int id;
    private Runnable runnable;
    private final int msgCode;
    private final int groupSize;
    private final TaskConfig.Strategy strategy;
    private int serialNumber;
    private final AttachStateTracker stateMachine;
    private final String name;
    private final Function1<Integer, Unit> callback;
    /**
     * Starts at 1 and is raised only by advanceState.
     */
    private int state;
    public static final TaskConfig.Companion COMPANION = new TaskConfig.Companion(null);

    private TaskConfig(TaskConfig.Builder builder) {
        this.state = 1;
        this.id = builder.getId();
        this.runnable = builder.getRunnable();
        this.job = builder.getJob();
        this.jobs = builder.getJobs();
        this.timeout = builder.getTimeout();
        this.exclusive = builder.isExclusive();
        this.sticky = builder.isSticky();
        this.background = builder.isBackground();
        this.taskType = builder.getTaskType();
        this.ordered = builder.isOrdered();
        this.msgCode = builder.getMsgCode();
        this.strategy = builder.getStrategy();
        this.groupSize = builder.getGroupSize();
        this.stateMachine = builder.getStateMachine();
        this.name = builder.getName();
        this.callback = builder.getCallback();
        // The builder's priority becomes the serial number, and 0 means unset. setPriority(42)
        // gives 42, while configs without it get 1, 2, 3, ... from nextId.
        this.serialNumber = builder.getPriority();
        if (this.serialNumber == 0) {
            this.serialNumber = nextId.incrementAndGet();
        }

        if (this.serialNumber == 0) {
            this.serialNumber = nextId.incrementAndGet();
        }

    }

    public TaskConfig(TaskConfig.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
        this(builder);
    }

    public final int getId() {
        return this.id;
    }

    public final void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * The compare and the write happen together under the lock, so only one caller wins each step.
     * A value at or below the current state returns false with no side effects. From state 1,
     * advanceState(2) returns true, a second advanceState(2) returns false, and advanceState(5)
     * then returns true without touching the tracker.
     */
    public final boolean advanceState(final int newState) {
        synchronized(this) {
            if (newState <= this.state) {
                return false;
            }

            this.state = newState;
        }

        // Tracker hooks run outside the lock, and only the values 2 and 7 trigger them.
        final AttachStateTracker tracker = this.stateMachine;
        if (tracker != null) {
            if (newState == 2) {
                final Function3<AttachStateTracker.Mask, AttachStateTracker.Stage, AttachStateTracker.Stage, Unit> previousListener = tracker.getTransitionListener();
                // The new listener keeps the previous one, so that listener is still called after
                // BusyManager has been told.
                tracker.setTransitionListener(new StateChangeListener(previousListener, this, newState));
                ActivityTracker.INSTANCE.register(tracker);
            } else if (newState == 7) {
                ActivityTracker.INSTANCE.unregister(tracker);
            }
        }

        // The state is read again here. The method returns true and calls back only if no other
        // call has raised the state further since the lock was released.
        if (newState == this.state) {
            Function1<Integer, Unit> stateCallback = this.callback;
            if (stateCallback != null) {
                stateCallback.invoke(newState);
            }

            return true;
        } else {
            return false;
        }

    }

    public final Runnable getRunnable() {
        return this.runnable;
    }

    public final AsyncJob<?, ?, ?> getJob() {
        return this.job;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final boolean isExclusive() {
        return this.exclusive;
    }

    public final boolean isSticky() {
        return this.sticky;
    }

    public final boolean isBackground() {
        return this.background;
    }

    public final TaskConfig.TaskType getTaskType() {
        return this.taskType;
    }

    public final boolean isOrdered() {
        return this.ordered;
    }

    public final int getMsgCode() {
        return this.msgCode;
    }

    public final TaskConfig.Strategy getStrategy() {
        return this.strategy;
    }

    public final int getGroupSize() {
        return this.groupSize;
    }

    public final int getSerialNumber() {
        return this.serialNumber;
    }

    public final AttachStateTracker getStateMachine() {
        return this.stateMachine;
    }

    public final String getName() {
        return this.name;
    }

    public final Function1<Integer, Unit> getCallback() {
        return this.callback;
    }

    /**
     * Reading under the same lock makes the value written by advanceState visible to this thread.
     */
    public final int getState() {
        synchronized(this) {
            return this.state;
        }
    }

    /**
     * A code of 0 means none, which is why setMsgCode rejects 0.
     */
    public final boolean hasMsgCode() {
        return this.msgCode != 0;
    }

    public final TaskConfig.Builder toBuilder() {
        return new TaskConfig.Builder(this);
    }

    public static enum Strategy {
        GROUP,
        ALONE_EXECUTE,
        ALONE_QUEUE,
        ALONE_QUEUE_NEW,
        ALONE_LIFE
    }

    public static final class Builder {
        private int id;
        private long timeout;
        private boolean exclusive;
        private boolean sticky;
        private boolean background;
        private int msgCode;
        private TaskConfig.Strategy strategy;
        private int groupSize;
        private int priority;
        private AttachStateTracker stateMachine;
        private String name;
        private Function1<? super Integer, Unit> callback;
        private Runnable runnable;
        private AsyncJob<?, ?, ?> job;
        private Collection<? extends Callable<?>> jobs;
        private TaskConfig.TaskType taskType;
        private boolean ordered;

        public final int getId() {
            return this.id;
        }

        /**
         * The value is stored before the check, so a call with 0 leaves the builder's code at 0
         * when it throws.
         */
        public final TaskConfig.Builder setMsgCode(int msgCode) {
            this.msgCode = msgCode;
            if (this.msgCode == 0) {
                throw new IllegalArgumentException("msgCode can't be set to 0");
            } else {
                return this;
            }
        }

        /**
         * A negative time throws and 0 keeps the earlier timeout, which defaults to 0. A positive
         * time is stored in milliseconds, so 3 SECONDS becomes 3000.
         */
        public final TaskConfig.Builder setTimeout(long time, TimeUnit timeUnit) {
            Intrinsics.checkParameterIsNotNull(timeUnit, "timeUnit");
            if (time < 0L) {
                throw new IllegalArgumentException("time < 0: " + time);
            } else {
                if (time > 0L) {
                    this.timeout = timeUnit.toMillis(time);
                }

                return this;
            }
        }

        public final TaskConfig.Builder setTaskType(TaskConfig.TaskType taskType) {
            Intrinsics.checkParameterIsNotNull(taskType, "taskType");
            // Setting a type explicitly clears ordered, which defaults to true.
            this.ordered = false;
            this.taskType = taskType;
            return this;
        }

        public final TaskConfig.Builder setStateMachine(AttachStateTracker stateMachine) {
            this.stateMachine = stateMachine;
            return this;
        }

        public final TaskConfig.Builder setAction(Function0<Unit> r) {
            Intrinsics.checkParameterIsNotNull(r, "r");
            return this.setRunnable(new ActionRunnable(r));
        }

        public final TaskConfig.Builder setCallback(Function1<? super Integer, Unit> callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Setting a runnable clears job and jobs, so the runnable is the only work left.
         */
        public final TaskConfig.Builder setRunnable(Runnable runnable) {
            Intrinsics.checkParameterIsNotNull(runnable, "runnable");
            this.runnable = runnable;
            this.job = null;
            this.jobs = null;
            return this;
        }

        /**
         * Sets the GROUP strategy and keeps the size at 1 or more, so setGroupSize(0) or
         * setGroupSize(-5) stores 1.
         */
        public final TaskConfig.Builder setGroupSize(int size) {
            this.strategy = TaskConfig.Strategy.GROUP;
            this.groupSize = Math.max(1, size);
            return this;
        }

        public final Runnable getRunnable() {
            return this.runnable;
        }

        public final AsyncJob<?, ?, ?> getJob() {
            return this.job;
        }

        /**
         * This value becomes the config's serial number. It is not a PriorityTask level.
         */
        public final TaskConfig.Builder setPriority(int order) {
            this.priority = order;
            return this;
        }

        public final Collection<Callable<?>> getJobs() {
            return (Collection)this.jobs;
        }

        public final long getTimeout() {
            return this.timeout;
        }

        public final boolean isExclusive() {
            return this.exclusive;
        }

        public final boolean isSticky() {
            return this.sticky;
        }

        public final boolean isBackground() {
            return this.background;
        }

        public final TaskConfig.TaskType getTaskType() {
            return this.taskType;
        }

        public final boolean isOrdered() {
            return this.ordered;
        }

        public final int getMsgCode() {
            return this.msgCode;
        }

        public final TaskConfig.Strategy getStrategy() {
            return this.strategy;
        }

        public final int getGroupSize() {
            return this.groupSize;
        }

        public final int getPriority() {
            return this.priority;
        }

        public final AttachStateTracker getStateMachine() {
            return this.stateMachine;
        }

        public final String getName() {
            return this.name;
        }

        public final Function1<Integer, Unit> getCallback() {
            return (Function1)this.callback;
        }

        /**
         * Goes through setTaskType, so it also clears ordered.
         */
        public final TaskConfig.Builder onMainThread() {
            return this.setTaskType(TaskConfig.TaskType.MAIN);
        }

        public final TaskConfig build() {
            return new TaskConfig(this, null);
        }

        /**
         * Defaults are LIGHT, ordered, and GROUP with Integer.MAX_VALUE as the group size.
         */
        public Builder() {
            this.taskType = TaskConfig.TaskType.LIGHT;
            this.ordered = true;
            this.strategy = TaskConfig.Strategy.GROUP;
            this.groupSize = Integer.MAX_VALUE;
        }

        /**
         * Copies settings but not runnable, job, jobs or priority. The built config has no work
         * until setRunnable or setAction is called, and it takes a new serial number from nextId.
         * The tracker is taken from the copy() result.
         */
        public Builder(TaskConfig task) {
            Intrinsics.checkParameterIsNotNull(task, "task");
            this.taskType = TaskConfig.TaskType.LIGHT;
            this.ordered = true;
            this.strategy = TaskConfig.Strategy.GROUP;
            this.groupSize = Integer.MAX_VALUE;
            this.id = task.getId();
            this.timeout = task.getTimeout();
            this.exclusive = task.isExclusive();
            this.sticky = task.isSticky();
            this.background = task.isBackground();
            this.taskType = task.getTaskType();
            this.ordered = task.isOrdered();
            this.msgCode = task.getMsgCode();
            this.strategy = task.getStrategy();
            this.groupSize = task.getGroupSize();
            this.name = task.getName();
            this.callback = task.getCallback();
            if (task.getStateMachine() != null) {
                this.stateMachine = task.getStateMachine().copy();
            }

        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static enum TaskType {
        LIGHT,
        MEDIUM,
        HEAVY,
        LOGIC,
        MAIN
    }
}
