/*
 * Unbounded blocking queue that spreads tasks over priority lanes chosen by Limits and caps how
 * many tasks of each type are running at once. Consumers must be BusyManager.BusyThread instances.
 * take and timed poll count the task's type and record it on the thread, and that count is
 * released on the thread's next take or timed poll. Idle threads park on a per-thread Condition of
 * the shared lock. An offer moves the lowest-slot waiter from waiters to waitersById and signals
 * it. Lane access and counting happen under one ReentrantLock.
 */
package accountx

import android.util.SparseArray
import java.util.AbstractQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.min

/**
 * limits sets the lane count, which lane each task type uses, and the per-type cap used both for
 * running-task counts and in canAccept.
 */
class TaskQueue<E: PriorityTask<*>>(private val limits: Limits): AbstractQueue<E>(), BlockingQueue<E> {
    /**
     * order is the thread's slot. Lower orders sort first, so offers wake the lowest slot.
     */
    class Waiter(val order: Int, val condition: Condition): Comparable<Waiter> {
        fun compareOrder(other: Waiter): Int = order - other.order

        override fun compareTo(other: Waiter): Int {
            return compareOrder(other)
        }
    }

    override fun put(e: E) {
        putElement(e)
    }

    override fun offer(e: E): Boolean {
        return offerElement(e)
    }

    override fun offer(e: E, timeout: Long, unit: TimeUnit): Boolean {
        return offerTimeout(e, timeout, unit)
    }

    override fun take(): E? {
        return takeElement()
    }

    override fun poll(): E? {
        return pollElement()
    }

    override fun poll(timeout: Long, unit: TimeUnit): E? {
        return pollTimeout(timeout, unit)
    }

    /**
     * There is no bound. Offers always succeed without blocking, which is also why the timed offer
     * ignores its timeout.
     */
    override fun remainingCapacity(): Int {
        return Int.MAX_VALUE
    }

    override fun drainTo(collection: MutableCollection<in E>): Int {
        return drainTo(collection, Int.MAX_VALUE)
    }

    /**
     * Drained tasks bypass the type counters and the thread's kind, unlike take. For example, with
     * 5 queued and maxElements 3, at most 3 are moved.
     */
    override fun drainTo(collection: MutableCollection<in E>, maxElements: Int): Int {
        if(collection === this) {
            throw IllegalArgumentException()
        }
        if(maxElements <= 0) {
            return 0
        }
        lock.lock()
        try {
            val drain = min(size, maxElements)
            for(j in 0 until drain) {
                // Lanes whose type is at its limit yield nothing, so fewer tasks may be drained.
                val e = pollNextLane() ?: return j
                collection.add(e)
            }
            return drain
        } finally {
            lock.unlock()
        }
    }

    override fun peek(): E? {
        return peekNext()
    }

    /**
     * Picks the smallest head over all lanes by compareWith and ignores type caps, so it can show
     * a task that poll would skip.
     */
    fun peekNext(): E? {
        lock.lock()
        try {
            var min: E? = null
            for(queue in lanes) {
                val candidate = queue.peek() ?: continue
                min = min?.let { if(candidate.compareWith(it) < 0) candidate else it } ?: candidate
            }
            return min
        } finally {
            lock.unlock()
        }
    }

    /**
     * laneIndexOf must return a value from 0 up to laneCount minus 1, or offerElement throws.
     */
    abstract class Limits {
        abstract fun laneCount(): Int

        abstract fun laneIndexOf(type: TaskConfig.TaskType): Int

        abstract fun maxFor(type: TaskConfig.TaskType): Int
    }

    /**
     * Iterates a copy taken when the iterator was created. remove deletes the last returned task
     * from the live lanes by equality and leaves the copy as it was. A second remove without next
     * throws.
     */
    inner class Itr(private val items: Array<Any?>): MutableIterator<E> {
        private var cursor: Int = 0

        private var lastIndex: Int = -1

        override fun next(): E {
            if(cursor >= items.size) {
                throw NoSuchElementException()
            }
            lastIndex = cursor
            val e = items[cursor++]
            @Suppress("UNCHECKED_CAST")
            return e as E
        }

        override fun hasNext(): Boolean {
            return cursor < items.size
        }

        override fun remove() {
            if(lastIndex < 0) {
                throw IllegalStateException()
            }
            @Suppress("UNCHECKED_CAST")
            removeElement(items[lastIndex] as E)
            lastIndex = -1
        }
    }

    private val lanes: List<PriorityBlockingQueue<E>> = List(limits.laneCount()) {
        PriorityBlockingQueue<E>()
    }

    /**
     * Parked consumers not yet signalled, with the lowest slot at the head.
     */
    private val waiters: PriorityBlockingQueue<Waiter> = PriorityBlockingQueue()

    /**
     * Consumers already signalled but not yet back from their wait, keyed by slot. canAccept
     * compares its size with waiters.
     */
    private val waitersById = SparseArray<Waiter>()

    private val lock = ReentrantLock()

    /**
     * Running-task counters: MEDIUM and HEAVY each have their own, and every other type shares
     * normalCount.
     */
    private val normalCount = AtomicInteger(0)

    private val mediumCount = AtomicInteger(0)

    private val heavyCount = AtomicInteger(0)

    /**
     * Each thread gets one Waiter, created on its first wait and stored on the thread, with a
     * condition tied to this queue's lock.
     */
    private fun obtainWaiter(thread: BusyManager.BusyThread): Waiter {
        var waiter = thread.waiter
        if(waiter == null) {
            val order = thread.slot
            val condition = lock.newCondition()
            waiter = Waiter(order, condition)
            thread.waiter = waiter
        }
        return waiter
    }

    private fun counterFor(type: TaskConfig.TaskType): AtomicInteger {
        return when(type) {
            TaskConfig.TaskType.MEDIUM -> mediumCount
            TaskConfig.TaskType.HEAVY -> heavyCount
            else -> normalCount
        }
    }

    override val size: Int get() = countAll()

    private fun removeElement(element: E) {
        remove(element)
    }

    private fun incrementCount(type: TaskConfig.TaskType): Int {
        return counterFor(type).incrementAndGet()
    }

    private fun decrementCount(type: TaskConfig.TaskType): Int {
        return counterFor(type).decrementAndGet()
    }

    private fun hasCapacity(type: TaskConfig.TaskType): Boolean {
        return counterFor(type).get() < limits.maxFor(type)
    }

    // Takes the best head among the lanes whose task type is still below its limit; the caller holds the lock.
    private fun pollNextLane(): E? {
        var best: E? = null
        var idx = -1
        for((i, queue) in lanes.withIndex()) {
            val candidate = queue.peek() ?: continue
            // Only each lane's head is checked, so a lane whose head type is at its cap is skipped
            // as a whole.
            if(!hasCapacity(candidate.type)) {
                continue
            }
            best = best?.let {
                // Ties keep the earlier lane, because only a strictly smaller candidate replaces
                // the best.
                if(candidate.compareWith(it) < 0) { idx = i; candidate } else it
            } ?: candidate.also { idx = i }
        }
        if(idx >= 0) {
            return lanes[idx].poll()
        }
        return null
    }

    /**
     * Returns null at once on a thread that is not a BusyThread. The count for the thread's
     * previous task is released before any waiting.
     */
    fun pollTimeout(timeout: Long, unit: TimeUnit): E? {
        val thread = Thread.currentThread() as? BusyManager.BusyThread ?: return null
        var nanos = unit.toNanos(timeout)
        lock.lockInterruptibly()
        try {
            thread.kind?.let {
                decrementCount(it)
                thread.kind = null
            }
            val waiter = obtainWaiter(thread)
            var task: E? = null
            while(run {
                task = pollNextLane()
                task
            } == null && nanos > 0) {
                waiters.put(waiter)
                try {
                    // awaitNanos returns the time left, so a wakeup that finds no task waits only
                    // for the rest. A result of zero or less ends the loop with null.
                    nanos = waiter.condition.awaitNanos(nanos)
                } finally {
                    // After a timeout or an interrupt the waiter is still in waiters. After a
                    // signal it is only in waitersById. Both are cleared here.
                    waiters.remove(waiter)
                    waitersById.remove(waiter.order)
                }
            }
            task?.let {
                // Counting happens only here and in takeElement, so a type reaches its cap only
                // through tasks taken this way.
                incrementCount(it.type)
                thread.kind = it.type
            }
            return task
        } finally {
            lock.unlock()
        }
    }

    /**
     * True only when three things hold: unsignalled parked consumers do not outnumber signalled
     * ones, threadCount is below the type's cap, and fewer tasks of that type than its cap are
     * running. For example, 2 parked and 0 signalled gives false.
     */
    fun canAccept(threadCount: Int, newTaskType: TaskConfig.TaskType): Boolean {
        lock.lock()
        try {
            return waiters.size - waitersById.size() <= 0 && threadCount < limits.maxFor(newTaskType) && hasCapacity(newTaskType)
        } finally {
            lock.unlock()
        }
    }

    /**
     * The task always lands in its lane. A consumer is woken only if the type is below its cap and
     * the offering thread is not a cancelled BusyThread.
     */
    fun offerElement(e: E): Boolean {
        lock.lock()
        try {
            val index = limits.laneIndexOf(e.type)
            if(index < 0 || limits.laneCount() <= index) {
                throw IllegalStateException("index $index out of 0..${limits.laneCount() - 1}")
            }
            lanes[index].offer(e)
            if(hasCapacity(e.type)) {
                val thread = Thread.currentThread() as? BusyManager.BusyThread
                if(thread == null || !thread.cancelled) {
                    waiters.poll()?.also {
                        waitersById.put(it.order, it)
                        it.condition.signal()
                    }
                }
            }
            return true
        } finally {
            lock.unlock()
        }
    }

    fun offerTimeout(e: E, timeout: Long, unit: TimeUnit): Boolean {
        return offerElement(e)
    }

    /**
     * size goes through here, so it takes the lock and counts only queued tasks, not running ones.
     */
    fun countAll(): Int {
        lock.lock()
        try {
            return lanes.sumOf { it.size }
        } finally {
            lock.unlock()
        }
    }

    fun putElement(e: E) {
        offerElement(e)
    }

    /**
     * Returns a task without counting it or setting the thread's kind.
     */
    fun pollElement(): E? {
        lock.lock()
        try {
            return pollNextLane()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Removes at most one matching task, from the first lane that holds it.
     */
    fun removeItem(element: E): Boolean {
        lock.lock()
        try {
            for(queue in lanes) {
                if(queue.remove(element)) {
                    return true
                }
            }
            return false
        } finally {
            lock.unlock()
        }
    }

    /**
     * Blocks until a task whose type is below its cap is available. Returns null without blocking
     * on a thread that is not a BusyThread. Each wakeup rechecks the lanes, because another
     * consumer may have taken the task.
     */
    fun takeElement(): E? {
        val thread = Thread.currentThread() as? BusyManager.BusyThread ?: return null
        lock.lockInterruptibly()
        try {
            thread.kind?.let {
                decrementCount(it)
                thread.kind = null
            }
            val waiter = obtainWaiter(thread)
            while(true) {
                val task = pollNextLane()
                if (task != null) {
                    incrementCount(task.type)
                    thread.kind = task.type
                    return task
                }
                waiters.put(waiter)
                try {
                    // The finally block also runs on interruption, so an interrupted take leaves
                    // no registration behind.
                    waiter.condition.await()
                } finally {
                    waiters.remove(waiter)
                    waitersById.remove(waiter.order)
                }
            }
        } finally {
            lock.unlock()
        }
    }

    fun containsItem(element: E): Boolean {
        lock.lock()
        try {
            for(queue in lanes) {
                if(queue.contains(element)) {
                    return true
                }
            }
            return false
        } finally {
            lock.unlock()
        }
    }

    override fun contains(element: E): Boolean {
        return containsItem(element)
    }

    override fun remove(element: E): Boolean {
        return removeItem(element)
    }

    override fun clear() {
        lock.lock()
        try {
            for(queue in lanes) {
                queue.clear()
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * The copy is built lane by lane. Within a lane it follows PriorityBlockingQueue's iteration
     * order, which is not priority order, and only the size call takes the lock.
     */
    override fun iterator(): MutableIterator<E> {
        val snapshot = ArrayList<E>(size)
        for(queue in lanes) {
            snapshot.addAll(queue)
        }
        return Itr(snapshot.toArray())
    }

    override fun toArray(): Array<Any?> {
        val snapshot = ArrayList<E>(size)
        for(queue in lanes) {
            snapshot.addAll(queue)
        }
        return snapshot.toArray()
    }

    /**
     * Joins lane contents with no separator and without taking the lock.
     */
    override fun toString(): String {
        return buildString {
            for(queue in lanes) {
                append(queue.toString())
            }
        }
    }
}
