/*
 * A coroutine dispatcher that runs blocks on an Android Handler's thread and turns delays into
 * delayed posts to that handler. A rejected post never leaves a coroutine silently stuck: it goes
 * through cancelOnRejection in every path.
 */
package dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Dispatcher that posts to [handler]; when [invokeImmediately], tasks already on the handler's
 * looper run in place.
 */
internal class HandlerContext(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : MainDelayDispatcher() {

    /**
     * The immediate variant shares the handler and name and is built eagerly. Its own immediate is
     * itself, so construction stops after one extra instance.
     */
    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, name, true)

    /**
     * Example: with invokeImmediately set and the caller already on the handler's looper, this
     * returns false and the block runs in place; off that thread, or without the flag, every block
     * is posted.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) cancelOnRejection(context, block)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // resumeUndispatched resumes directly on the handler thread, avoiding a second post
        // through dispatch.
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // Capping at half of Long.MAX_VALUE keeps the handler's uptime plus the delay from
        // overflowing: a request of Long.MAX_VALUE becomes 4611686018427387903 ms.
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            // On cancellation the pending runnable is removed, so it never fires.
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            cancelOnRejection(continuation.context, block)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            return DisposableHandle { handler.removeCallbacks(block) }
        }
        cancelOnRejection(context, block)
        // Nothing was posted, so the returned handle has nothing to remove.
        return DisposableHandle { }
    }

    // A closed looper takes no task: the job is cancelled and the task runs on Dispatchers.IO.
    private fun cancelOnRejection(context: CoroutineContext, block: Runnable) {
        context.cancel(CancellationException("The task was rejected, the handler underlying the dispatcher '$this' was closed"))
        Dispatchers.IO.dispatch(context, block)
    }

    /**
     * Uses the name when one is given, otherwise the handler's own text.
     */
    override fun toString(): String = name ?: handler.toString()

    private companion object {
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
