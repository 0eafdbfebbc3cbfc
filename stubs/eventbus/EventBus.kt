// Stand-in for the offer SDK's JS event bus (constructor arguments kept, no behaviour).
package eventbus

import js.JsEngine
import kotlinx.coroutines.CoroutineScope

interface EventBus

class DefaultEventBus(val jsEngine: JsEngine, val scope: CoroutineScope) : EventBus
