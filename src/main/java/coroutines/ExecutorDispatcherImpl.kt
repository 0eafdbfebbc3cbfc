/*
 * Coroutine dispatcher backed by an Executor that also implements Delay. Delays use the executor
 * only when it is a ScheduledExecutorService and otherwise fall back to DefaultExecutor. When a
 * task is rejected, a CancellationException with the rejection as its cause goes to
 * Cancellation.cancel for the context. After that, the work either runs on Dispatchers.IO or takes
 * the fallback path. Two instances are equal when they wrap the same executor object.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import jobs.Cancellation
import reflection.ExecutorMethods
import tasks.ResumeUndispatchedRunnable
import kotlin.coroutines.CoroutineContext

class ExecutorDispatcherImpl(val executor: Executor) : ExecutorDispatcher(), Delay {
    init {
        // Turns on a policy of a scheduled pool by reflection, when the method is available
        try {
            (executor as? ScheduledThreadPoolExecutor)?.let {
                // Errors from the reflective call are swallowed, so this step never makes
                // construction fail, and a null method skips the call.
                ExecutorMethods.policyMethod?.invoke(it, true)
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        val future = (executor as? ScheduledExecutorService)?.scheduleBlock(block, context, timeMillis)
        // A null future means the executor cannot schedule or rejected the task, and
        // DefaultExecutor then handles the timeout.
        return future?.let { FutureDisposableHandle(it) } ?: DefaultExecutor.invokeOnTimeout(timeMillis, block, context)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val future = (executor as? ScheduledExecutorService)?.scheduleBlock(
            ResumeUndispatchedRunnable(this, continuation),
            continuation.context,
            timeMillis
        )
        // If everything went fine and the scheduling attempt was not rejected -- use it
        if (future != null) {
            continuation.invokeOnCancellation(CancelFutureOnCancel(future))
        } else {
            // Otherwise fallback to default executor
            DefaultExecutor.scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            val cancellation = CancellationException("The task was rejected")
            cancellation.initCause(e)
            Cancellation.cancel(context, cancellation)
            // Once cancellation has been requested, the block is still handed to Dispatchers.IO,
            // so it is not lost.
            Dispatchers.IO.dispatch(context, block)
        }
    }

    fun ScheduledExecutorService.scheduleBlock(block: Runnable, context: CoroutineContext, timeMillis: Long): ScheduledFuture<*>? {
        // schedule it
        return try {
            schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            val cancellation = CancellationException("The task was rejected")
            cancellation.initCause(e)
            Cancellation.cancel(context, cancellation)
            // Returning null tells callers to take their DefaultExecutor fallback.
            null
        }
    }

    /**
     * Only an ExecutorService can be shut down, and shutdown does not wait for running tasks; a
     * plain Executor is left untouched.
     */
    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun toString(): String = executor.toString()

    override fun equals(other: Any?): Boolean = other is ExecutorDispatcherImpl && other.executor === executor

    /**
     * Uses the executor's identity hash, which matches equals comparing executors by reference.
     */
    override fun hashCode(): Int = System.identityHashCode(executor)
}
