/*
 * Forwards its AdViewModel calls to a wrapped publisher. It also turns each lifecycle event name
 * into an onLifecycleEvent publication launched in the given scope.
 */
package lifecycle

import app.presentation.AdViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleEventAdapter(
    private val publisher: AdViewModel,
    private val scope: CoroutineScope,
) : LifecycleEventHandler, AdViewModel, CoroutineScope by scope {

    override suspend fun destroy(){
        publisher.destroy()
    }

    override fun publishEvent(name: String, payload: Map<String, Any?>?): Any? {
        return publisher.publishEvent(name, payload)
    }

    override fun onLifecycleEvent(eventName: String) {
        // Fire-and-forget: the caller returns before publishing, the result is discarded, and
        // events are not launched once the scope is cancelled.
        launch {
            publisher.publishEventForResult("onLifecycleEvent", mapOf("event" to eventName))
        }
    }

    override suspend fun publishEventForResult(name: String, payload: Map<String, Any?>?): Any? {
        return publisher.publishEventForResult(name, payload)
    }

    override fun getBindScript(): String {
        return publisher.getBindScript()
    }
}
