package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixVastViewController
import app.events.CloseReason

/**
 * Calls A on the VAST controller with NATIVE_CLOSE_BUTTON as the close reason.
 */
suspend fun videoCloseCoroutine(self: DraraTixVastViewController) {
    self.A(CloseReason.NATIVE_CLOSE_BUTTON)
}
