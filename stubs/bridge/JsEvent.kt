// Stands in for the offer SDK's JS event type (bridge.JsEvent): a command and its data from the ad page.
package bridge

sealed class JsEvent {
    data class JsEventMessage(val command: String, val data: String) : JsEvent()
}
