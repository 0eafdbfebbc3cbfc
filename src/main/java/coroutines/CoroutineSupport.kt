package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import system.SystemProps
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

val useCoroutinesScheduler: Boolean = when (val value = SystemProps.read("kotlinx.coroutines.scheduler")) {
    null, "", "on" -> true
    "off" -> false
    else -> error("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$value'")
}

// Adds the default dispatcher when the combined context has no interceptor
fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext + context
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
}

/**
 * Walks up the caller frames until a scope frame and stores [context] and [oldValue]
 * on the first undispatched coroutine found on the way.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.undispatchedCompletion(context: CoroutineContext, oldValue: Any?): UndispatchedCoroutine<T>? {
    if (this !is CoroutineStackFrame) return null
    if (context[UndispatchedMarker] == null) return null
    var frame: CoroutineStackFrame = this
    var undispatched: UndispatchedCoroutine<T>? = null
    while (frame !is ScopeCoroutine<*>) {
        frame = frame.callerFrame ?: break
        if (frame is UndispatchedCoroutine<*>) {
            undispatched = frame as UndispatchedCoroutine<T>
            break
        }
    }

    undispatched?.let {
        it.savedContext = context
        it.savedOldValue = oldValue
    }
    return undispatched
}
