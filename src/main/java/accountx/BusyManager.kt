/*
 * Schedules TaskConfig jobs onto a shared BusyExecutor, either at once or after a delay, and
 * enforces per-msgCode exclusivity and concurrency limits. postTask registers a job in the tasks
 * map and applies the ALONE strategies. It then either posts the job to the delay handler or runs
 * it at once. runTask wraps and tunes the job's PriorityTask, and executeFuture passes the job
 * through acquireGroupSlot before handing it to the executor. Jobs over a GROUP limit wait in
 * per-msgCode priority queues, and the limiter's release deregisters a finished or cancelled job
 * and pulls the next waiter; each of the four registries has its own lock.
 */
package accountx

import accountx.AttachStateTracker.Stage.IdleStage
import accountx.AttachStateTracker.Stage.ResumedStage
import accountx.AttachStateTracker.Stage.StartedStage
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.SparseArray
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max

/**
 * A process-wide singleton, so the registries below are shared by every thread that submits,
 * cancels or fires delayed jobs, and every access goes through the matching lock.
 */
object BusyManager {
    private const val TAG = "Busy"
    /**
     * In this object, NAME is used only as the ThreadGroup name in BusyThreadFactory.
     */
    private var NAME = "Busy"

    /** 一个简单的互斥锁，用于在并发场景下保护 dispatchByType() 方法 */
    private val LOCK = Any()

    /** 任务延时处理器，用单线程处理，避免处理混乱 */
    private val mDelayHandler by lazy {
        // A single HandlerThread makes delayed jobs fire one at a time in timeout order. It starts
        // on first use of mDelayHandler, which cancelTask also triggers.
        val delayThread = HandlerThread("$TAG-Delay")
        delayThread.start()

        object : Handler(delayThread.looper) {
            override fun handleMessage(msg: Message) {
                val job = msg.obj as TaskConfig
                // A job cancelled or released during its delay is no longer in tasks, so its
                // message is dropped. Otherwise the job runs only if advanceState(3) succeeds, the
                // same step postTask takes for jobs without a timeout.
                getTask(job.serialNumber) ?: return
                if (job.advanceState(3)) runTask(job)
            }
        }
    }

    /** 全局的任务实例映射表 */
    private val tasks = SparseArray<TaskConfig>()
    /**
     * Guards tasks, which is keyed by serialNumber. pollQueue and peekQueue call getTask while
     * holding queueLock, so the lock order is queueLock first, then taskLock.
     */
    private val taskLock = ReentrantLock()

    /** 唯一任务组合 */
    private val aloneIds = SparseArray<MutableSet<Int>>()
    /**
     * An entry for a msgCode exists only while its set is non-empty, because removeAloneId drops
     * sets that become empty; a non-null lookup therefore means at least one tracked id.
     */
    private val aloneLock = ReentrantLock()

    /** 并发任务组合 */
    private val groupIds = SparseArray<MutableSet<Int>>()
    /**
     * Holds the serial numbers that currently hold a GROUP slot. Its size per msgCode is what
     * getGroupCount compares with groupSize.
     */
    private val groupLock = ReentrantLock()

    /** 队列任务组合 */
    private val queues = SparseArray<PriorityBlockingQueue<PriorityTask<*>>>()
    /**
     * PriorityBlockingQueue without a comparator orders waiters by PriorityTask's natural
     * ordering. Empty queues are removed, so a null lookup means nothing is waiting.
     */
    private val queueLock = ReentrantLock()

    /** 删除任务 */
    private fun removeTask(id: Int): TaskConfig? =
        taskLock.withLock {
            // Returns the removed job so release can clean up after it. A second release of the
            // same id finds nothing and stops early.
            val task = tasks[id] ?: return@withLock null
            tasks.remove(id)
            task
        }

    /** 根据唯一 ID 查询任务 */
    private fun getTask(id: Int): TaskConfig? =
        taskLock.withLock {
            tasks[id]
        }

    /** 设置具体的任务参数 */
    private fun applyParams(
        task: PriorityTask<*>,
        job: TaskConfig,
    ) {
        // Logic-type jobs get low priority and main-type jobs high priority; any other job is
        // ordered by its id.
        when {
            job.isLogicType -> task.setLowPriority()
            job.isMainType -> task.setHighPriority()
            else -> task.setOrder(job.id.toLong())
        }
        task.setCatchErrors(job.isBackground)
        task.setType(job.taskType)
        // taskId is set to serialNumber so pollQueue and peekQueue can map a queued PriorityTask
        // back to its TaskConfig.
        task.setTaskId(job.serialNumber)
        task.setThreadName(job.name)
    }

    /** 记录唯一任务 ID */
    private fun addAloneId(
        msgCode: Int,
        id: Int,
    ) {
        aloneLock.withLock {
            val set =
                aloneIds[msgCode]
                    ?: run {
                        val newSet = HashSet<Int>()
                        aloneIds.put(msgCode, newSet)
                        newSet
                    }
            set.add(id)
        }
    }

    /** 删除唯一任务 */
    private fun removeAloneId(
        msgCode: Int,
        serialCode: Int,
    ): Boolean =
        aloneLock.withLock {
            // An unknown msgCode yields false. A set emptied by this removal is dropped to keep
            // the non-empty invariant.
            val set = aloneIds[msgCode] ?: return@withLock false
            val result = set.remove(serialCode)
            if (set.isEmpty()) aloneIds.remove(msgCode)
            result
        }

    /** 根据 msgCode 获取唯一任务的 ID */
    private fun getAloneIdList(msgCode: Int): List<Int>? =
        aloneLock.withLock {
            val set = aloneIds[msgCode]
            // Returns a copy, so checkAloneLimit can iterate over it while limiter.release removes
            // ids from the live set.
            if (set != null) ArrayList(set) else null
        }

    /** 把并发量追加到同一个组中 */
    private fun addGroupId(
        msgCode: Int,
        id: Int,
    ) {
        groupLock.withLock {
            val group =
                groupIds[msgCode]
                    ?: run {
                        val newGroup = HashSet<Int>()
                        groupIds.put(msgCode, newGroup)
                        newGroup
                    }
            group.add(id)
        }
    }

    /** 删除并发组中的一个任务 */
    private fun removeGroupId(
        msgCode: Int,
        id: Int,
    ): Boolean =
        groupLock.withLock {
            val group = groupIds[msgCode] ?: return@withLock false
            val result = group.remove(id)
            if (group.isEmpty()) {
                groupIds.remove(msgCode)
            }
            result
        }

    /** 统计当前正在运行的组并发量 */
    private fun getGroupCount(msgCode: Int): Int =
        groupLock.withLock {
            // Returns 0 when no slot is held, since emptied groups are removed.
            groupIds[msgCode]?.size ?: 0
        }

    /** 添加到等待队列中 */
    private fun enqueue(job: TaskConfig) {
        queueLock.withLock {
            val queue =
                queues[job.msgCode]
                    ?: run {
                        val newQueue = PriorityBlockingQueue<PriorityTask<*>>()
                        queues.put(job.msgCode, newQueue)
                        newQueue
                    }

            // The job needs a PriorityTask already attached. A plain runnable only qualifies after
            // runTask has replaced it with a wrapper; otherwise this throws.
            val task =
                job.taskRunnable?.task() ?: (job.runnable as? PriorityTask<*>)
                    ?: throw NullPointerException("task.runnable() == null && task.taskRunnable() == null")

            // Re-enqueuing the same job through acquireGroupSlot leaves a single queue entry.
            if (!queue.contains(task)) queue.add(task)
        }
    }

    /** 等待队列出队 */
    private fun pollQueue(msgCode: Int): TaskConfig? =
        queueLock.withLock {
            val q = queues[msgCode] ?: return@withLock null
            val runnable = q.poll()
            // Dropping the emptied queue makes peekQueue return null, which acquireGroupSlot reads
            // as no waiters.
            if (q.isEmpty()) queues.remove(msgCode)
            // The polled PriorityTask is mapped back to its TaskConfig through taskId. The result is
            // null if that job was already removed from tasks.
            runnable?.taskId?.let { getTask(it) }
        }

    /** 从等待队列中删除某一个指定的任务 */
    private fun removeQueued(job: TaskConfig): Boolean {
        // enqueue is only ever reached for GROUP jobs with a msgCode, so any other job returns
        // false without taking the lock.
        if (!job.hasMsgCode || job.strategy != TaskConfig.Strategy.GROUP) return false
        return queueLock.withLock {
            val q = queues[job.msgCode] ?: return@withLock false
            val runnable = job.taskRunnable?.task() ?: (job.runnable as? PriorityTask<*>)
            val result = q.remove(runnable)
            if (q.isEmpty()) queues.remove(job.msgCode)
            result
        }
    }

    /** 查看队首元素 */
    private fun peekQueue(msgCode: Int): TaskConfig? =
        queueLock.withLock {
            queues[msgCode]?.peek()?.taskId?.let { getTask(it) }
        }

    /**
     * Each factory gets its own non-daemon ThreadGroup and a prefix from the shared sequence. The
     * first factory therefore names its threads Busy-1-1, Busy-1-2 and so on.
     */
    class BusyThreadFactory : ThreadFactory {
        private val group =
            ThreadGroup(NAME).apply {
                isDaemon = false
                maxPriority = Thread.MAX_PRIORITY
            }

        private val count = AtomicInteger(1)
        private val namePrefix = "$TAG-${sequence.getAndIncrement()}-"

        companion object {
            private val sequence = AtomicInteger(1)
        }

        /** 创建指定的线程 */
        override fun newThread(r: Runnable): Thread = createThread(r)

        fun createThread(r: Runnable): BusyThread {
            val index = count.getAndIncrement()
            val thread =
                object : BusyThread(group, r, namePrefix + index, 0L) {
                    override fun run() {
                        // Process.setThreadPriority without a tid acts on the calling thread. That
                        // thread is only this one once run has started, so the call is made here.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                        super.run()
                    }
                }
            // slot holds the 1-based creation index within this factory.
            thread.slot = index
            if (thread.isDaemon) thread.isDaemon = false
            // A new Thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here.
            if (thread.priority != Thread.NORM_PRIORITY) thread.priority = Thread.NORM_PRIORITY
            return thread
        }
    }

    /**
     * Thread subclass carrying per-thread fields; in this object only slot is assigned, by
     * createThread.
     */
    open class BusyThread(
        group: ThreadGroup?,
        runnable: Runnable?,
        threadName: String?,
        stackSize: Long,
    ) : Thread(group, runnable, threadName, stackSize) {
        /** 指定当前线程的槽位 */
        var slot = 0

        /** 当前线程的类型 */
        var kind: TaskConfig.TaskType? = null

        /** 取消标记 */
        var cancelled = false

        /** 排队队列中的等待者 */
        var waiter: TaskQueue.Waiter? = null
    }

    /**
     * Given to the executor through setLimiter. tryAcquire gates a job by serial number, and
     * release removes the job from every registry.
     */
    private val limiter =
        object : Limiter {
            override fun tryAcquire(id: Int): Boolean {
                // A job no longer in tasks, because it was cancelled or released, is refused.
                val task = getTask(id) ?: return false
                val stateMachine = task.stateMachine
                // Once the state machine has left IdleStage, this returns true without touching
                // the job state. Otherwise the result is that of advanceState(5).
                if (stateMachine != null && stateMachine.stage != IdleStage) {
                    // 状态机已经接管了生命周期
                    return true
                }
                return task.advanceState(5)
            }

            override fun release(id: Int) {
                // Removing the job from tasks first makes release idempotent. It also makes the
                // delay handler and tryAcquire ignore the job from then on.
                val task = removeTask(id) ?: return

                task.advanceState(7)

                // 删除唯一任务的追踪
                removeAloneId(task.msgCode, task.serialNumber)

                if (task.hasMsgCode) {
                    // 删除并发组
                    removeGroupId(task.msgCode, task.serialNumber)
                    // The group slot is freed before polling so the next job's acquireGroupSlot
                    // finds room. For example, with groupSize 2 and two running jobs, the count
                    // drops to 1 and the queue head takes the slot.
                    startNextInGroup(task)
                    // 删除排队组
                    removeQueued(task)
                }
            }
        }

    private val executor: BusyExecutor =
        run {
            // poolSize is at least 8: 4 processors give max(8, 16) = 16, and 1 processor gives 8.
            val processors = Runtime.getRuntime().availableProcessors()
            val poolSize = max(8, processors * 4)
            BusyExecutor(
                processors,
                poolSize,
                40L,
                TimeUnit.SECONDS,
                BusyThreadFactory(),
            ).also { it.setLimiter(limiter) }
        }

    /** 检测唯一任务 */
    private fun checkAloneLimit(job: TaskConfig): Boolean {
        // Jobs without a msgCode skip all ALONE checks and are never tracked in aloneIds.
        if (!job.hasMsgCode) return false
        when (job.strategy) {
            // 生命周期唯一，忽略新任务，旧任务不受影响
            TaskConfig.Strategy.ALONE_LIFE -> {
                // Any tracked id blocks the new job, whatever state the old job is in, until
                // release removes that id. The new job is released at once, which also removes it
                // from tasks.
                if (getAloneIdList(job.msgCode) != null) {
                    job.advanceState(6)
                    limiter.release(job.serialNumber)
                    return true
                }
            }

            // 队列执行，忽略新任务，旧任务不受影响
            TaskConfig.Strategy.ALONE_QUEUE -> {
                // Unlike ALONE_LIFE, a tracked id blocks the new job only while its job is still
                // in tasks with a state below 5.
                val aloneIds = getAloneIdList(job.msgCode)
                if (!aloneIds.isNullOrEmpty()) {
                    // 查找有效的唯一任务
                    var oldTask: TaskConfig? = null
                    for (id in aloneIds) {
                        val task = getTask(id) ?: continue
                        if (task.state < 5) {
                            oldTask = task
                            break
                        }
                    }
                    if (oldTask != null) {
                        job.advanceState(6)
                        limiter.release(job.serialNumber)
                        return true
                    }
                }
            }

            // 取消尚未结束的老任务，保留最新的任务
            TaskConfig.Strategy.ALONE_QUEUE_NEW -> {
                // Every old job with a state below 5 is advanced with 6 and released, and the new
                // job is then recorded below.
                val aloneIds = getAloneIdList(job.msgCode)
                if (!aloneIds.isNullOrEmpty()) {
                    // 正向遍历
                    for (id in aloneIds) {
                        val task = getTask(id) ?: continue
                        if (task.state < 5) {
                            task.advanceState(6)
                            limiter.release(task.serialNumber)
                        }
                    }
                }
            }

            else -> {}
        }
        // 记录唯一任务 IDs
        addAloneId(job.msgCode, job.serialNumber)
        // Reached only when the job is accepted. By now it has been added to aloneIds under its
        // msgCode, whatever its strategy, including GROUP.
        return false
    }

    /** 追加到实例映射表 */
    private fun putTask(
        serialCode: Int,
        job: TaskConfig,
    ) {
        taskLock.withLock {
            tasks.put(serialCode, job)
        }
    }

    /** 执行任务 */
    private fun runTask(job: TaskConfig) {
        // A state machine that has left IdleStage takes over, so the job is routed by stage
        // instead of being started.
        val stateMachine = job.stateMachine
        if (stateMachine != null && stateMachine.stage != IdleStage) {
            dispatchByType(job)
        } else {
            // A plain runnable is wrapped once and stored back with setRunnable. enqueue,
            // cancelTask and executor.discard then all find the same PriorityTask object.
            val task =
                job.taskRunnable?.task() ?: job.runnable?.let {
                    (it as? PriorityTask<*>) ?: PriorityTask<Any?>(it, null).also { pTask -> job.setRunnable(pTask) }
                }
            if (task == null) {
                throw NullPointerException("task.runnable() == null && task.taskRunnable() == null")
            }
            applyParams(task, job)
            // Execution starts only if advanceState(4) succeeds. dispatchByType later checks state
            // 4 to choose between executeFuture and discarding.
            if (job.advanceState(4)) {
                // 执行任务
                executeFuture(job)
            }
        }
    }

    /** 从等待队列中取出同组的下一个任务执行 */
    private fun startNextInGroup(job: TaskConfig) {
        if (!job.hasMsgCode) return
        // Returns early when nothing is waiting or when the polled job has already left tasks.
        val target = pollQueue(job.msgCode) ?: return
        executeFuture(target)
    }

    /**
     * Returns the job that may run now, which can differ from the argument, or null if everything
     * must wait. When waiters exist, the newcomer joins the queue and the queue head is taken
     * instead, so a new job cannot overtake queued work. For example, with groupSize 3 and 3 slots
     * held, the job is queued and null is returned.
     */
    private fun acquireGroupSlot(task: TaskConfig): TaskConfig? {
        // 非并发任务，直接执行
        if (!task.hasMsgCode || task.strategy != TaskConfig.Strategy.GROUP) return task
        // queueLock is held across the peek, enqueue, count and poll steps. Because it is a
        // ReentrantLock, the nested peekQueue, enqueue and pollQueue calls can take it again.
        return queueLock.withLock {
            var target: TaskConfig? = task
            // 1.首先检测队列是否有等待的任务
            if (peekQueue(task.msgCode) != null) {
                // 将新任务加入队尾，然后从队首取出一个
                enqueue(task)
                val best = peekQueue(task.msgCode)
                target =
                    if (best != null && getGroupCount(best.msgCode) < best.groupSize) {
                        pollQueue(best.msgCode)
                    } else {
                        null
                    }
            } else if (getGroupCount(task.msgCode) >= task.groupSize) {
                // 所有的额度都被占满，需要入队等待
                enqueue(task)
                target = null
            }
            if (target != null) {
                // Every addGroupId call happens inside this queueLock section, so two callers
                // cannot both claim the last free slot.
                addGroupId(target.msgCode, target.serialNumber)
            }
            target
        }
    }

    /**
     * Routes a job by the stage of its state machine. IdleStage resumes the normal path,
     * StartedStage discards a prepared job from the executor and the group queue, and ResumedStage
     * cancels it; a job without a state machine is ignored.
     */
    private fun dispatchByType(task: TaskConfig) {
        val stateMachine = task.stateMachine ?: return
        when (stateMachine.stage) {
            IdleStage -> {
                // A job in state 3 still needs wrapping and advanceState(4) through runTask. A job
                // in state 4 is already prepared and only needs a slot.
                if (task.state == 3) {
                    // 走正常流程
                    runTask(task)
                } else if (task.state == 4) {
                    executeFuture(task)
                }
            }

            StartedStage -> {
                // LOCK serializes this discard step across concurrent dispatchByType calls. The
                // job is looked up again so that one already released is left alone.
                synchronized(LOCK) {
                    if (task.state == 4) {
                        getTask(task.serialNumber)?.let {
                            val future = it.taskRunnable
                            if (future != null) {
                                executor.discard(future.task())
                            } else {
                                val runnable = it.runnable
                                if (runnable is PriorityTask<*>) executor.discard(runnable)
                            }
                            // 从排队组中删除
                            removeQueued(task)
                        }
                    }
                }
            }

            ResumedStage -> {
                // cancel interrupts the task if it is running and then releases it.
                cancel(task.serialNumber)
            }
            else -> {}
        }
    }

    /** 真正执行任务 */
    private fun executeFuture(task: TaskConfig) {
        // A null result means the job was queued for a group slot and will start later from
        // startNextInGroup. A non-null result may be a different, earlier-queued job.
        val target = acquireGroupSlot(task) ?: return
        val future = target.taskRunnable
        if (future != null) {
            executor.execute(future)
        } else {
            val runnable = target.runnable
            if (runnable is PriorityTask<*>) executor.execute(runnable)
        }
    }

    /**
     * 延时执行指定的任务
     *
     * @param timeout 延时时间，单位毫秒
     * @param context 关联的上下文，可为空
     * @param r 任务动作
     * @return 任务的代码
     */
    fun submitWithTimeout(
        timeout: Long,
        context: Context?,
        r: () -> Unit,
    ): Int =
        postTask(
            TaskConfig
                .Builder()
                .setAction(r)
                .setTimeout(timeout, TimeUnit.MILLISECONDS)
                .setStateMachine(context?.let { AttachStateTracker().attachContext(it) })
                .onMainThread()
                .build(),
        )

    /**
     * Returns serialNumber in every case that does not throw: started, delayed, rejected or
     * already submitted.
     */
    fun postTask(task: TaskConfig): Int {
        // A job in any state other than 1 is retired and its serial number returned. The job is
        // stored in tasks before checkAloneLimit because a rejected job is cleaned up through
        // limiter.release, which looks it up there.
        if (validateTask(task)) return task.serialNumber
        // 保存任务
        putTask(task.serialNumber, task)
        // 检测唯一任务
        if (checkAloneLimit(task)) return task.serialNumber
        if (!task.advanceState(2)) return task.serialNumber
        // 等待运行
        if (task.timeout > 0) {
            // 延时任务
            val message = mDelayHandler.obtainMessage(0, task)
            // The TaskConfig is the message obj, which is what cancelTask's
            // removeCallbacksAndMessages(task) matches to drop a pending delay.
            mDelayHandler.sendMessageDelayed(message, task.timeout)
        } else if (task.advanceState(3)) {
            runTask(task)
        }
        return task.serialNumber
    }

    private fun validateTask(task: TaskConfig): Boolean {
        // Validation runs before putTask, so a job with neither runnable is advanced with 6 and 7
        // and then throws without ever being registered.
        if (task.runnable == null && task.taskRunnable == null) {
            task.advanceState(6)
            task.advanceState(7)
            throw NullPointerException("task.runnable() == null && task.taskRunnable() == null")
        }
        if (task.state != 1) {
            task.advanceState(6)
            task.advanceState(7)
            return true
        }
        return false
    }

    /**
     * 立即提交任务
     *
     * @param r 提交具体任务
     * @return 唯一 id，用以取消执行中的任务
     */
    fun submit(r: () -> Unit): Int = submitWithTimeout(0, null, r)

    /**
     * 取消指定 ID 的任务：mayInterruptIfRunning = true
     *
     * @param id 待取消的任务 ID
     */
    fun cancel(id: Int) = cancelTask(id, true)

    /**
     * 取消指定 ID 的任务并且执行取消方法
     *
     * @param id 待取消的任务 ID
     * @param mayInterruptIfRunning 标记执行任务的过程中是否可以中断
     */
    fun cancelTask(
        id: Int,
        mayInterruptIfRunning: Boolean,
    ) {
        val task = getTask(id) ?: return
        // Drops a pending delayed start. A job already past its delay is cancelled through its
        // PriorityTask and discarded from the executor instead.
        mDelayHandler.removeCallbacksAndMessages(task)

        val future = task.taskRunnable
        if (future != null) {
            future.cancel(mayInterruptIfRunning)
            executor.discard(future.task())
        } else {
            val runnable = task.runnable
            if (runnable is PriorityTask<*>) {
                runnable.cancel(mayInterruptIfRunning)
                executor.discard(runnable)
            }
        }
        // release then removes the job from tasks and from the alone, group and queue registries,
        // and may start the next waiting job in its group.
        task.advanceState(6)
        limiter.release(id)
    }

    fun executeTask(id: Int) {
        // Unknown ids are ignored; known jobs are routed by their state machine's stage.
        val task = getTask(id) ?: return
        dispatchByType(task)
    }

    /** 检测是否是主线程 */
    fun isMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()

    /** 检测是否为逻辑线程 */
    fun isBusyThread(): Boolean = "Busy-Logic" == Thread.currentThread().name
}
