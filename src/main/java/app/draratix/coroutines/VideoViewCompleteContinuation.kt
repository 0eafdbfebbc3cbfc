/*
 * Marks J true and calls A with CloseReason.UNKNOWN, without using the coroutine scope receiver.
 */
package app.draratix.coroutines

import app.events.CloseReason
import com.draratix.android.sdk.activity.DraraTixVastViewController
import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.videoViewCompleteContinuation(controller: DraraTixVastViewController) {
    controller.J = true
    controller.A(CloseReason.UNKNOWN)
}
