/*
 * Runs a single cancellable hold timer for one placement. Each call to startHoldTimer cancels any
 * pending timer, records the new deadline and launches a coroutine in the supplied scope. That
 * coroutine waits out the timeout and then reports it to the listener, cast to
 * MraidPreloadController.
 */
package preload

import android.content.Context
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import webview.presenter.BannerView
import model.PreloadSettings
import kotlin.coroutines.CoroutineContext

internal class MraidPreloadedWebView(
    context: Context,
    private val placement: String,
    private val timeoutMs: Long,
    private val listener: PageHoldListener,
    private val tracker: BannerView,
    private val scope: CoroutineScope
) : CoroutineScope {
    private var timerDeadline = -1L
    private var stopped = false
    private var settings: PreloadSettings? = null

    private var timerJob: Job? = null

    /**
     * Delegating to the injected scope ties the timer coroutine to that scope's lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Starts the hold timer.
     */
    fun startHoldTimer(timeout: Long) {
        // Only one timer can be pending, so restarting replaces the deadline. For example, timeout
        // 5000 at time T gives T+5000.
        timerJob?.cancel()
        val deadline = System.currentTimeMillis() + timeout
        timerDeadline = deadline
        timerJob = launch {
            DraraTixLog.d("Starting Mraid Page Hold Timer for $timeout")
            delay(timeout)

            DraraTixLog.d("Mraid Page Hold Timer timeout.")
            (listener as MraidPreloadController).onPageHoldTimeout(placement, true)
        }
    }

    internal interface PageHoldListener
}
