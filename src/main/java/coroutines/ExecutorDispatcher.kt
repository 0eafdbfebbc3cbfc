package coroutines

import kotlinx.coroutines.CoroutineDispatcher

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey

/**
 * Dispatcher that runs its work on an executor and can be closed.
 */
@OptIn(ExperimentalStdlibApi::class)
public abstract class ExecutorDispatcher internal constructor() : CoroutineDispatcher(), Closeable {
    public companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, ExecutorDispatcher>(
        CoroutineDispatcher, { it as? ExecutorDispatcher }
    )
}
