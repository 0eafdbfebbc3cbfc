// Stand-in names of the offer SDK's JavaScript engine (see app/js/JsEngine.kt).
package js

typealias JsEngine = app.js.JsEngine

typealias DefaultJsEngine = app.js.JsEngineImpl

interface JsBridgeEngine {
    fun registerInterface(methodCallPublisher: Any, publisherName: String)
}
