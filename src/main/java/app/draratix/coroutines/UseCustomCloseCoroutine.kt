/*
 * Closes the controller using the native close button reason.
 */
package app.draratix.coroutines

import app.events.CloseReason
import com.draratix.android.sdk.activity.DraraTixBaseViewController

suspend fun DraraTixBaseViewController.useCustomCloseCoroutine() {
    close(CloseReason.NATIVE_CLOSE_BUTTON)
}
