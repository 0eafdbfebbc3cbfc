/*
 * Event loops keep dispatched tasks in a lock-free queue. A dispatch enqueues the task and then
 * wakes the loop, and processNextEvent runs at most one task per call. ThreadEventLoop wakes its
 * thread with LockSupport.unpark.
 */
package coroutines

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.LockSupport
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Dispatcher of an event loop: dispatched tasks wait until the loop's thread runs them.
 */
abstract class LoopDispatcher : CoroutineDispatcher() {
    /**
     * Runs the next queued task, if any; returns 0 when more tasks wait, else Long.MAX_VALUE.
     */
    abstract fun processNextEvent(): Long
}

/**
 * Event loop over a queue of tasks; a dispatch wakes the loop's thread.
 */
abstract class BaseEventLoop : LoopDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        unpark()
    }

    override fun processNextEvent(): Long {
        queue.poll()?.run()
        // Checked after running, so a task that dispatches another task makes this return 0 and
        // the caller keeps processing.
        return if (queue.isEmpty()) Long.MAX_VALUE else 0L
    }

    protected abstract fun unpark()
}

/**
 * Event loop of one thread, which parks while the queue is empty.
 */
class ThreadEventLoop(val thread: Thread) : EventLoop() {
    override fun unpark() {
        // A dispatch from the loop's own thread needs no wake-up, because that thread is already
        // awake.
        if (Thread.currentThread() !== thread) LockSupport.unpark(thread)
    }
}
