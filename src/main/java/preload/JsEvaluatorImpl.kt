package preload

import js.JsEngine

/** Hands scripts for the controller JavaScript to the engine. */
class JsEvaluatorImpl(val engine: JsEngine)
