// Stands in for the offer SDK's JS event bus as the view registry uses it (app.eventbus): one state
// flow per key, and the audit logger that follows a flow.
package app.eventbus

import android.util.Log
import app.browser.BrowserState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

interface EventBus {
    fun stateFlow(key: String): Flow<BrowserState>
}

/** An event bus whose flows the caller emits into. */
class DefaultEventBus : EventBus {
    val flows: MutableMap<String, MutableSharedFlow<BrowserState>> = mutableMapOf()

    override fun stateFlow(key: String): Flow<BrowserState> = flows.getOrPut(key) { MutableSharedFlow(replay = 1) }
}

/** A running collection of a flow; cancel ends it. */
class Subscription(private val job: Job) {
    fun cancel() = job.cancel()
}

/** Logs every browser state a flow carries. */
object AnalyticsLogger {
    @JvmStatic
    fun attach(flow: Flow<BrowserState>, scope: CoroutineScope): Subscription =
        Subscription(scope.launch { flow.collect { Log.d("DraraTix", "Browser state: ${it.name}") } })
}
