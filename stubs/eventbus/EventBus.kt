// Stand-in for the offer SDK's JS event bus as core.AppModule builds it: the view registry's event
// bus (app.eventbus) under the module's names.
package eventbus

import js.JsEngine
import kotlinx.coroutines.CoroutineScope

typealias EventBus = app.eventbus.EventBus

class DefaultEventBus(val jsEngine: JsEngine, val scope: CoroutineScope) : EventBus by app.eventbus.DefaultEventBus()
