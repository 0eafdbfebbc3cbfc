/*
 * Provides a Delay backed by one scheduled executor thread. A delayed resume is scheduled to run
 * after the given milliseconds, and cancelling the continuation cancels that scheduled future.
 * Timeouts schedule their block the same way and return a handle whose dispose cancels it. Both
 * cancel with false, so a task that is already running is never interrupted.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext
import tasks.ResumeUndispatchedRunnable

/**
 * One daemon thread that runs the delays of dispatchers that cannot schedule them.
 */
object DefaultExecutor : Delay {
    /**
     * A daemon thread, so this executor never keeps the JVM from exiting on its own.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "coroutines.DefaultExecutor").apply { isDaemon = true }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val future = scheduler.schedule(ResumeUndispatchedRunnable(Dispatchers.Unconfined, continuation), timeMillis, TimeUnit.MILLISECONDS)
        // Ties the scheduled future to the continuation, so a cancelled delay does not resume
        // later.
        continuation.invokeOnCancellation(CancelFutureOnCancel(future))
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        FutureDisposableHandle(scheduler.schedule(block, timeMillis, TimeUnit.MILLISECONDS))
}

/**
 * Disposing cancels the future.
 */
class FutureDisposableHandle(private val future: Future<*>) : DisposableHandle {
    override fun dispose() {
        future.cancel(false)
    }
}

/**
 * Cancellation handler that cancels the future when its continuation is cancelled.
 */
class CancelFutureOnCancel(private val future: Future<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // A null cause leaves the future scheduled; any non-null cause cancels it.
        if (cause != null) future.cancel(false)
    }
}
