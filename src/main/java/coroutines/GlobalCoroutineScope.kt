package coroutines

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * [CoroutineScope] with an empty context, so it has no associated job.
 */
public object GlobalCoroutineScope: CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
