@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Job with no body of its own, a child of [parent]: it stays active until cancelled, and a failing
 * child cancels it.
 */
open class StartupJob(parent: Job?) : AbstractCoroutine<Unit>(parent ?: EmptyCoroutineContext, true, true)
