/*
 * Publishes a clearBrowserRequest event without parameters on the given controller, inside a
 * coroutine scope.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixBaseViewController
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.clearBrowserRequestContinuation(controller: DraraTixBaseViewController) {
    controller.publishEventWithoutParams("clearBrowserRequest")
}
