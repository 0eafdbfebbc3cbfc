/*
 * Adapts a continuation to Runnable so it can be posted; with(continuation) makes the continuation
 * the receiver that resumeUndispatched, a CoroutineDispatcher extension declared inside
 * CancellableContinuation, needs.
 */
package tasks

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Resumes [continuation] in place when it runs on [dispatcher], else through its own dispatcher.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ResumeUndispatchedRunnable(
    private val dispatcher: CoroutineDispatcher,
    private val continuation: CancellableContinuation<Unit>
) : Runnable {
    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
