/*
 * Logs the abort reason, dispatches a matching CloseReason to the controller's OfferLoader, and
 * then calls N().
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixBaseViewController
import com.draratix.android.sdk.utility.DraraTixLog
import app.events.CloseReason
import app.events.OfferLoader

suspend fun abortCoroutine(reason: String, self: DraraTixBaseViewController) {
    DraraTixLog.d("abort($reason)")
    with(self) {
        // Only the exact string presentDialog maps to PRESENT_DIALOG_OK; every other reason,
        // including an empty one, is dispatched as ABORT.
        if (reason == "presentDialog") {
            (h as OfferLoader).dispatch(CloseReason.PRESENT_DIALOG_OK)
        } else {
            (h as OfferLoader).dispatch(CloseReason.ABORT)
        }
        N()
    }
}
