/*
 * A FutureTask that carries scheduling data (priority level, order, creation sequence, task type,
 * id and optional thread name) and ranks itself against other tasks by level, then order, then
 * sequence. setHighPriority and setLowPriority take orders from shared static counters, while
 * setOrder gives a task an explicit order at normal level. run renames the worker thread while the
 * task runs and restores the old name afterwards. setException decides whether a failure stays
 * only in the future or also escapes run.
 */
package accountx;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import android.text.TextUtils;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

public class PriorityTask<V> extends FutureTask<V> implements Comparable {
    public PriorityTask(Runnable runnable, V result) {
        // The null check has to live inside the super(...) argument, because no statement may come
        // before the super constructor call.
        super(checkRunnable(runnable), result);
    }

    // Validates the runnable before it is handed to FutureTask.
    private static Runnable checkRunnable(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        return runnable;
    }

    /**
     * The three singletons have levels Low -1, Normal 0 and High 1, and compareWith reads only
     * this number.
     */
    public abstract static class Priority {
        private final int level;

        private Priority(int level) {
            this.level = level;
        }

        public static final class LowPriority extends Priority {
            public static final LowPriority INSTANCE = new LowPriority();

            private LowPriority() {
                super(-1);
            }
        }

        public Priority(int level, DefaultConstructorMarker defaultConstructorMarker) {
            this(level);
        }

        public final int getLevel() {
            return this.level;
        }

        public static final class NormalPriority extends Priority {
            public static final NormalPriority INSTANCE = new NormalPriority();

            private NormalPriority() {
                super(0);
            }
        }

        public static final class HighPriority extends Priority {
            public static final HighPriority INSTANCE = new HighPriority();

            private HighPriority() {
                super(1);
            }
        }
    }

    /**
     * High orders are handed out as 1, 0, -1, ... and low orders as -1, -2, ..., so each later
     * task in a band gets a smaller order than the one before it.
     */
    private static final AtomicLong HIGH_ORDER = new AtomicLong(1);
    private static final AtomicLong LOW_ORDER = new AtomicLong(-1);
    /**
     * Until setOrder, setHighPriority or setLowPriority is called, a task sits at normal level
     * with order 0.
     */
    private Priority priority = Priority.NormalPriority.INSTANCE;
    private long order;
    /**
     * The final tie breaker, unique per instance. SEQUENCE is declared further down, but static
     * fields are initialized before any instance exists.
     */
    private final long sequence = SEQUENCE.getAndIncrement();
    private TaskConfig.TaskType type = TaskConfig.TaskType.LIGHT;
    /**
     * The Kotlin notNull delegate throws IllegalStateException if getTaskId is called before
     * setTaskId.
     */
    private final ReadWriteProperty taskIdDelegate = Delegates.INSTANCE.notNull();
    /**
     * Defaults to false, so failures are rethrown from run unless this is enabled.
     */
    private boolean catchErrors;
    private String threadName;
    /**
     * Property metadata for taskId, passed to the delegate on every get and set.
     */
    static final KProperty[] PROPERTIES = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PriorityTask.class), "taskId", "getTaskId()I"))};
    public static final Companion COMPANION = new Companion(null);
    private static final AtomicLong SEQUENCE = new AtomicLong(0);

    public final TaskConfig.TaskType getType() {
        return this.type;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final void setTaskId(int taskId) {
        this.taskIdDelegate.setValue(this, PROPERTIES[0], Integer.valueOf(taskId));
    }

    /**
     * An order of 0 is ignored and leaves priority and order as they were. Any other value resets
     * the level to normal: setHighPriority() followed by setOrder(5) gives level 0 and order 5.
     */
    public final void setOrder(long order) {
        if (order != 0) {
            this.priority = Priority.NormalPriority.INSTANCE;
            this.order = order;
        }
    }

    public final void setType(TaskConfig.TaskType type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    public final void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public final void setCatchErrors(boolean catchErrors) {
        this.catchErrors = catchErrors;
    }

    @Override
    public void run() {
        // Stays null when no thread name is set, so the restore step below is skipped.
        String previousName = null;
        if (!TextUtils.isEmpty(this.threadName)) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
            previousName = thread.getName();
            Thread renamed = Thread.currentThread();
            Intrinsics.checkExpressionValueIsNotNull(renamed, "Thread.currentThread()");
            renamed.setName(this.threadName);
        }
        super.run();
        if (!TextUtils.isEmpty(previousName)) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
            thread.setName(previousName);
        }
    }

    public final int getTaskId() {
        return ((Number) this.taskIdDelegate.getValue(this, PROPERTIES[0])).intValue();
    }

    public final void setLowPriority() {
        this.priority = Priority.LowPriority.INSTANCE;
        // getAndDecrement returns the value before decrementing, so the first low task gets -1.
        this.order = LOW_ORDER.getAndDecrement();
    }

    public final void setHighPriority() {
        this.priority = Priority.HighPriority.INSTANCE;
        this.order = HIGH_ORDER.getAndDecrement();
    }

    public final boolean isLogicType() {
        return this.type == TaskConfig.TaskType.LOGIC;
    }

    public final boolean isMainType() {
        return this.type == TaskConfig.TaskType.MAIN;
    }

    /**
     * A positive result means this task ranks above the other. A high task against a normal one
     * gives 1. Two high tasks with orders 1 and 0 give 1 for the first. With equal level and
     * order, the task created earlier has the smaller sequence and gives -1. Since sequences are
     * unique, 0 comes only from comparing a task with itself.
     */
    public int compareWith(PriorityTask<?> priorityTask) {
        Intrinsics.checkParameterIsNotNull(priorityTask, "other");
        if (this.priority.getLevel() >= priorityTask.priority.getLevel()) {
            if (this.priority.getLevel() > priorityTask.priority.getLevel()) {
                return 1;
            }
            if (this.order >= priorityTask.order) {
                if (this.order > priorityTask.order) {
                    return 1;
                }
                if (this.sequence >= priorityTask.sequence) {
                    return this.sequence > priorityTask.sequence ? 1 : 0;
                }
                return -1;
            }
        }
        return -1;
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a PriorityTask fails the cast with ClassCastException.
        return compareWith((PriorityTask) o);
    }

    @Override
    protected void setException(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "t");
        // The throwable is recorded in the future first, so get() reports it either way. With
        // catchErrors false, it is also rethrown out of run.
        super.setException(th);
        if (!this.catchErrors) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing and the original throwable, checked or not, is
        // thrown unchanged. The RuntimeException return type lets callers write "throw
        // sneakyThrow(th)".
        throw (T) thrown;
    }
}
