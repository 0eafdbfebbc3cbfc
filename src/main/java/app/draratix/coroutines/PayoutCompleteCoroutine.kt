/*
 * Logs payout completion, sets B to true, and only after that dispatches event 2 to the
 * OfferLoader.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixBaseViewController
import com.draratix.android.sdk.utility.DraraTixLog
import app.events.OfferLoader

suspend fun payoutCompleteCoroutine(self: DraraTixBaseViewController) {
    DraraTixLog.d("payoutComplete")
    self.B = true
    (self.h as OfferLoader).dispatchEvent(2)
}
