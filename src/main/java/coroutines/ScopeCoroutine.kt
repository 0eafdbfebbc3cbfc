/*
 * Scope coroutines link debugger and stack-trace frames to the continuation that called the scope
 * builder. The undispatched variant adds UndispatchedMarker to its context, so it can be found by
 * looking up that key. It also holds two slots for a saved context and an old value.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Coroutine of a scope builder; its caller frame is the continuation it was built for.
 */
open class ScopeCoroutine<in T>(context: CoroutineContext, @JvmField val uCont: Continuation<T>) :
    AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {
    /**
     * Null when the caller's continuation is not a stack frame.
     */
    final override val callerFrame: CoroutineStackFrame? get() = uCont as? CoroutineStackFrame
    /**
     * Returning null means this frame contributes no element of its own to stack traces.
     */
    final override fun getStackTraceElement(): StackTraceElement? = null
}

/**
 * Scope coroutine started undispatched; it keeps the thread context to put back on completion.
 */
class UndispatchedCoroutine<in T>(context: CoroutineContext, uCont: Continuation<T>) :
    ScopeCoroutine<T>(context + UndispatchedMarker, uCont) {
    var savedContext: CoroutineContext? = null
    var savedOldValue: Any? = null
}

/**
 * Context element that marks a context as belonging to an undispatched coroutine.
 */
object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {
    /**
     * The object is its own key, so context[UndispatchedMarker] finds it.
     */
    override val key: CoroutineContext.Key<*> get() = this
}
