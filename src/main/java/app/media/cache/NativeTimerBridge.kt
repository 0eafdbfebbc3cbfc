package app.media.cache

import com.draratix.android.sdk.annotation.RetainMethodSignature
import js.JsBridgeEngine
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bridge between the HTML SDK's native timer interface (HYPRNativeTimer)
 * and Kotlin coroutines. Allows the WebView to schedule native-level
 * timeouts that execute JavaScript callbacks.
 */
internal class NativeTimerBridge(
    private val jsEngine: JsEngine,
    private val coroutineScope: CoroutineScope
) : TimerController {

    /**
     * Registers under HYPRNativeTimer so script calls reach the annotated methods by name.
     */
    init {
        (jsEngine as JsBridgeEngine).registerInterface(
            methodCallPublisher = this,
            publisherName = "HYPRNativeTimer"
        )
    }

    private val timers = HashMap<String, Job>()

    /**
     * Starts a native timer that executes a JavaScript callback after [timeout] ms.
     */
    @RetainMethodSignature
    fun startNativeTimer(id: String, timeout: Long, callback: String) {
        // Reusing an id cancels the earlier job before the new one takes its place.
        timers[id]?.cancel()
        val job = coroutineScope.launch {
            // The timeout is in milliseconds; zero or negative values do not wait.
            delay(timeout)
            jsEngine.runCallback(callback)
            timers.remove(id)
        }
        timers[id] = job
    }

    /**
     * Cancels a running timer by [id].
     */
    @RetainMethodSignature
    fun stopTimer(id: String) {
        // An unknown id does nothing.
        timers[id]?.cancel()
        timers.remove(id)
    }
}
