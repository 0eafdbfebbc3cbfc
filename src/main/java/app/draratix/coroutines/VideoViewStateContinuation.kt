/*
 * Calls trackVideoError on controller.T; the coroutine scope receiver goes unused.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixVastViewController
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.videoViewStateContinuation(controller: DraraTixVastViewController) {
    controller.T.trackVideoError()
}
