/*
 * Dispatches ERROR_DIALOG_OK to the controller's OfferLoader, then calls N(), in the same order as
 * the abort path.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixBaseViewController
import app.events.CloseReason
import app.events.OfferLoader

suspend fun networkErrorDialogCoroutine(self: DraraTixBaseViewController) {
    (self.h as OfferLoader).dispatch(CloseReason.ERROR_DIALOG_OK)
    self.N()
}
