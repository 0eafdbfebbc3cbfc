/*
 * Logs the close tap, then closes the web traffic controller with the native close button reason.
 */
package app.draratix.coroutines

import app.events.CloseReason
import com.draratix.android.sdk.activity.DraraTixWebTrafficViewController
import com.draratix.android.sdk.utility.DraraTixLog

suspend fun DraraTixWebTrafficViewController.didTapCloseCoroutine() {
    DraraTixLog.d("didTapClose")
    close(CloseReason.NATIVE_CLOSE_BUTTON)
}
