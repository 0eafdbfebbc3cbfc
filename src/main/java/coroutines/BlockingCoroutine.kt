/*
 * Coroutine that records the thread blocked waiting for it and an optional event loop. It is
 * created active and attached to the parent job from parentContext, and afterCompletion is the
 * only behavior it adds.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

import kotlin.coroutines.CoroutineContext
import java.util.concurrent.locks.LockSupport

class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    val blockedThread: Thread,
    val eventLoop: LoopDispatcher?
) : AbstractCoroutine<T>(parentContext, true, true) {

    // Wakes the blocked thread when completion happens on another thread
    override fun afterCompletion(state: Any?) {
        if (Thread.currentThread() != blockedThread)
            LockSupport.unpark(blockedThread)
    }

}
