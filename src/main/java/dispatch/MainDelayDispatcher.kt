/*
 * Abstract base for a main-thread coroutine dispatcher that also supports delays, passing timeout
 * scheduling to the inherited Delay behaviour.
 */
package dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import java.lang.Runnable
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
internal abstract class MainDelayDispatcher : MainCoroutineDispatcher(),  Delay {

    /**
     * Delegates unchanged to the default implementation; subclasses may override it again.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return super.invokeOnTimeout(timeMillis, block, context)
    }
}
