/*
 * Wraps kotlinx's CoroutineContext.cancel, so callers can cancel a context's job with an optional
 * cause.
 */
package jobs

import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

object Cancellation {
    /**
     * Cancels the job of [context], if it has one.
     */
    fun cancel(context: CoroutineContext, cause: CancellationException?) = context.cancel(cause)
}
