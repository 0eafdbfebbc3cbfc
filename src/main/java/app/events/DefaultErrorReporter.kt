package app.events

import app.network.NetworkController
import app.query.ParameterSource
import com.draratix.android.sdk.assert_.ThreadAssert
import js.JsEngine
import kotlinx.coroutines.CoroutineScope

/** The error reporter with its default endpoint and batch size. */
fun DefaultErrorReporter(
    platformData: ParameterSource,
    jsEngine: JsEngine,
    networkController: NetworkController,
    threadAssert: ThreadAssert,
    scope: CoroutineScope
): ErrorReporter = ErrorReporter(null, 0, platformData, jsEngine, networkController, threadAssert, scope, 3)
