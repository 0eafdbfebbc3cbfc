/*
 * Function that returns a context element as a CoroutineDispatcher, or null when the element is
 * not one.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.coroutines.CoroutineContext

object DispatcherSafeCast : (CoroutineContext.Element) -> CoroutineDispatcher? {
    override fun invoke(element: CoroutineContext.Element): CoroutineDispatcher? =
        element as? CoroutineDispatcher
}
