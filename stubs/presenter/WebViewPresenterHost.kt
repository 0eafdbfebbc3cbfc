// Stands in for the offer SDK's web-view presenter host (presenter.WebViewPresenterHost): events
// without data reach the host as a JsEventMessage with empty data.
package presenter

import bridge.JsEvent

interface WebViewPresenterHost {
    fun onJsEvent(event: JsEvent)

    fun sendEvent(name: String) {
        onJsEvent(JsEvent.JsEventMessage(name, ""))
    }
}
