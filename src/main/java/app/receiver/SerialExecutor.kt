/*
 * Runs tasks either one at a time or through a delegate executor. In the serial modes each task is
 * wrapped so that its finally block calls scheduleNext, and active is non-null while a task is in
 * flight. As a result the next queued task is handed on only after the previous one ends, even
 * when it throws. scheduleNext polls under the same lock as execute, so queueing and handing tasks
 * on cannot interleave. The delegating mode does no queueing and reports a rejected task to the
 * stored holders before rethrowing.
 */
package app.receiver

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor : Executor {
    // Modes 0 and 1 run queued tasks one after another. Mode 2 forwards to a delegate
    // executor kept in lock, with the cancellation holder in tasks, the callback holder
    // in executor and the pending task in active.
    @JvmField val mode: Int
    @JvmField val tasks: Any
    @JvmField val executor: Any
    @JvmField var active: Any? = null
    @JvmField val lock: Any

    /**
     * In modes 0 and 1, a null active means nothing is in flight, so the chain is restarted here;
     * otherwise the running task's finally block picks the new one up.
     */
    override fun execute(r: Runnable) {
        when (mode) {
            0 -> synchronized(lock) {
                (tasks as ArrayDeque<Runnable>).add(Runnable {
                    try {
                        r.run()
                    } finally {
                        scheduleNext()
                    }
                })
                if (active == null) {
                    scheduleNext()
                }
            }
            1 -> enqueue(r)
            else -> {
                val delegate = lock as Executor
                try {
                    delegate.execute(r)
                } catch (e: RuntimeException) {
                    if (((tasks as DispatchWrapper).target as ng.n_2).i()) {
                        (executor as h0.w_2).a()
                    } else {
                        (active as ng.h_2).a(e)
                    }
                    throw e
                }
            }
        }
    }

    /**
     * Same steps as mode 0; offer and add behave alike on an unbounded ArrayDeque.
     */
    private fun enqueue(r: Runnable) {
        synchronized(lock) {
            (tasks as ArrayDeque<Runnable>).offer(Runnable {
                try {
                    r.run()
                } finally {
                    scheduleNext()
                }
            })
            if (active == null) {
                scheduleNext()
            }
        }
    }

    /**
     * poll returns null on an empty queue, which sets active to null so the next execute restarts
     * the chain.
     */
    fun scheduleNext() {
        when (mode) {
            0 -> scheduleNextTask()
            else -> synchronized(lock) {
                val next = (tasks as ArrayDeque<Runnable>).poll()
                active = next
                if (next != null) {
                    (executor as Executor).execute(next)
                }
            }
        }
    }

    /**
     * Mode 0 hands tasks to a j0.a_2 instead of a plain Executor; the queue steps are otherwise
     * the same.
     */
    private fun scheduleNextTask() {
        synchronized(lock) {
            val next = (tasks as ArrayDeque<Runnable>).poll()
            active = next
            if (next != null) {
                (executor as j0.a_2).execute(next)
            }
        }
    }

    constructor(delegate: Executor, cancellation: DispatchWrapper, callbackHolder: h0.w_2, task: ng.h_2) {
        mode = 2
        lock = delegate
        tasks = cancellation
        executor = callbackHolder
        active = task
    }

    /**
     * Mode 1: serial queue over a plain Executor.
     */
    constructor(executor: Executor) {
        mode = 1
        this.executor = executor
        tasks = ArrayDeque<Runnable>()
        lock = Any()
    }

    /**
     * Mode 0: serial queue over a j0.a_2.
     */
    constructor(executor: j0.a_2) {
        mode = 0
        lock = Any()
        tasks = ArrayDeque<Runnable>()
        this.executor = executor
    }
}
