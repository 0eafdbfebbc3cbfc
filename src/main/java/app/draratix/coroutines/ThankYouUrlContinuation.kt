/*
 * Sets J on the VAST controller, then calls A with CloseReason.UNKNOWN; the scope receiver goes
 * unused.
 */
package app.draratix.coroutines

import app.events.CloseReason
import com.draratix.android.sdk.activity.DraraTixVastViewController
import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.thankYouUrlContinuation(controller: DraraTixVastViewController) {
    controller.J = true
    controller.A(CloseReason.UNKNOWN)
}
