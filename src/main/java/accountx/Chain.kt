/*
 * Runs a sequence of linked steps over one shared FlowContext. execute loops inline, and each
 * invokeStep applies the handler to data.value and returns the next step, or null once work is
 * scheduled elsewhere, stopped or done. Successors come from walking parent links through
 * nextHandler. runStep either hands a step to dispatch as a job, tracked as pending until its
 * callback signals, or returns it to run inline. A thrown error redirects the walk to the nearest
 * ConstantTask ancestor.
 */
package accountx

import java.util.concurrent.atomic.AtomicInteger

open class Chain<T, R>: RequestTask {
    companion object {
        private val idCounter = AtomicInteger(0)

        /**
         * Ids start at 1 and stay distinct across all chains because the counter is shared and
         * atomic.
         */
        fun nextId(): Int = idCounter.incrementAndGet()

        /**
         * Branches are relinked on every call so they run in list order before the parent. For
         * branches [A, B, C] under parent P it sets C.parent = P, B.parent = C and A.parent = B,
         * then picks A. An empty branch list counts as none.
         */
        fun nextHandler(chain: Chain<*, *>, data: FlowContext): Chain<*, *>? {
            var next = chain.parent
            var group = chain.branches
            if(group != null) {
                if(group.isEmpty()) group = null
            }
            group?.let {
                var other = chain.parent
                val i = it.listIterator(it.size)
                while(i.hasPrevious()) {
                    val prev = i.previous()
                    prev.parent = other
                    other = prev
                }
                next = it[0]
            }
            return data.applyOperators(next)
        }
    }

    var id = 0
        private set

    var parent: Chain<*, *>? = null

    private var branches: ArrayList<Chain<*, *>>? = null

    private lateinit var handler: (TaskWrapper<R>, T) -> R

    var finished = false
        private set

    constructor(): super() {
        id = nextId()
    }

    private fun threadType(): TaskConfig.TaskType {
        return if(BusyManager.isMainThread()) {
            TaskConfig.TaskType.MAIN
        } else if(BusyManager.isBusyThread()) {
            TaskConfig.TaskType.LOGIC
        } else {
            TaskConfig.TaskType.LIGHT
        }
    }

    /**
     * A resolved context jumps to the next TransformFlow. An active flow stops the inline loop,
     * and a finished chain finishes the flow. Otherwise ConstantTask steps, the error fallbacks,
     * are skipped before the next step is scheduled.
     */
    protected open fun handleFlow(flow: TaskWrapper<R>): Chain<*, *>? {
        return if(flow.data.resolved) {
            dispatchData(flow.data)
        } else {
            var handler = nextHandler(this, flow.data)
            if(flow.isActive) return null
            if(finished) {
                flow.finish()
                return null
            }
            while(handler is ConstantTask<*>) {
                handler = nextHandler(handler, flow.data)
            }
            runStep(flow.data, handler)
        }
    }

    /**
     * The walk ends at the first TransformFlow or at the top. Reaching the top reports the flow
     * complete.
     */
    protected fun dispatchData(data: FlowContext): Chain<*, *>? {
        var candidate: Chain<*, *>? = parent
        while(candidate is Chain<*, *> && candidate !is TransformFlow<*, *>) {
            candidate = nextHandler(candidate, data)
        }
        return if(candidate is TransformFlow<*, *>) {
            data.handler = candidate.taskConfig()
            runStep(data, candidate)
        } else {
            if(candidate == null) {
                data.notifyCompleted()
            }
            null
        }
    }

    /**
     * Returns the step the caller should run inline, or null when nothing runs inline. A restored
     * context skips scheduling and runs the step inline.
     */
    fun runStep(data: FlowContext, handler: Chain<*, *>?): Chain<*, *>? {
        if(handler == null) {
            data.notifyCompleted()
            return null
        }
        if(data.restored) {
            return handler
        }
        var taskId = 0
        val params = handler.params
        val config = params?.build()
        val builder = config?.toBuilder()
        if(builder != null) {
            // A state machine on the step's config replaces the context's. Otherwise the step gets
            // a copy of the context's.
            val stateMachine = builder.stateMachine
            if (stateMachine != null) {
                data.parent = stateMachine.copy()
            } else {
                val parentTracker = data.parent
                builder.stateMachine = parentTracker?.copy()
            }
            if(builder.ordered) {
                val current = data.handler
                val type = current?.taskType ?: threadType()
                builder.taskType = type
            }
            // The lambda captures taskId by reference, so it reads the id stored after dispatch
            // returns a job. The earlier callback still receives every signal.
            val previous = builder.callback
            // Signals 6 and 7 release the pending task id; 6 also completes the flow.
            builder.callback = { signal ->
                if(signal == 6) {
                    data.untrackPending(taskId)
                    data.complete()
                } else if(signal == 7) {
                    data.untrackPending(taskId)
                }
                previous?.invoke(signal)
            }
        }
        val job = handler.dispatch(builder, data)
        // A built job means the step was scheduled elsewhere. Its id is tracked as pending and
        // the inline loop stops. Otherwise the handler runs inline next.
        return if(job != null) {
            taskId = BusyManager.getName(job)
            data.trackPending(taskId)
            null
        } else {
            handler
        }
    }

    /**
     * restored is cleared so that runStep schedules the fallback instead of just returning it.
     */
    protected fun findFallback(data: FlowContext): Chain<*, *>? {
        var candidate: Chain<*, *>? = parent
        while(candidate is Chain<*, *> && candidate !is ConstantTask<*>) {
            candidate = nextHandler(candidate, data)
        }
        data.restored = false
        if(candidate == null) {
            data.notifyCompleted()
        }
        return candidate
    }

    protected open fun createFlow(data: FlowContext): TaskWrapper<R> {
        return TaskWrapper(data)
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun invokeStep(data: FlowContext): Chain<*, *>? {
        val flow = createFlow(data)
        try {
            data.value = handler(flow, data.value as T)
        } catch(throwable: Throwable) {
            // The error becomes the value the fallback receives. With no fallback, it propagates
            // out of execute.
            data.value = throwable
            val fallback = findFallback(data) ?: throw throwable
            return runStep(data, fallback)
        }
        if(data.finished) {
            return null
        }
        return handleFlow(flow)
    }

    override fun execute(vararg params: Any) {
        params.takeIf { !finished }
            ?.let {
            val data = it[0] as FlowContext
            var step: Chain<*, *>? = this
            while(step != null) {
                // parentId is read now, so stepId keeps reporting this parent even if links are
                // rewired later.
                val parentId = step.parent?.id
                data.stepId = { parentId }
                step = step.invokeStep(data)
            }
        }
    }
}
