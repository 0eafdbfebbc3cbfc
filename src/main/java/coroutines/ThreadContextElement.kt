package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineContext.Element] that sets up state of the current thread for a context
 * and later puts the old state back.
 */
public interface ThreadContextElement<S> : kotlinx.coroutines.ThreadContextElement<S> {
    /**
     * Updates context of the current thread and returns the state to restore later.
     */
    public override fun updateThreadContext(context: CoroutineContext): S

    /**
     * Restores context of the current thread.
     *
     * @param oldState the state of the context returned by [updateThreadContext].
     */
    public override fun restoreThreadContext(context: CoroutineContext, oldState: S)
}
