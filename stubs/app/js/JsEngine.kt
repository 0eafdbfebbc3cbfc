// Stand-in for the offer SDK's JavaScript engine (the engine itself cannot be had here): it keeps
// every script it is given and the objects registered under a name; evaluation yields null.
package app.js

import js.JsBridgeEngine
import kotlinx.coroutines.CoroutineDispatcher

interface JsEngine {
    fun evaluate(script: String): Any?

    suspend fun evaluateForResult(script: String): Any?

    fun runCallback(callback: String)
}

open class JsEngineImpl(val dispatcher: CoroutineDispatcher) : JsEngine, JsBridgeEngine {
    val scripts: MutableList<String> = mutableListOf()
    val interfaces: MutableMap<String, Any> = mutableMapOf()

    override fun evaluate(script: String): Any? {
        scripts.add(script)
        return null
    }

    override suspend fun evaluateForResult(script: String): Any? = evaluate(script)

    override fun runCallback(callback: String) {
        evaluate(callback)
    }

    fun register(publisher: Any, name: String) {
        interfaces[name] = publisher
    }

    override fun registerInterface(methodCallPublisher: Any, publisherName: String) {
        register(methodCallPublisher, publisherName)
    }
}
