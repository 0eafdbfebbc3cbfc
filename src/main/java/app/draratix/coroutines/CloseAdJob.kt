/*
 * Closes the controller through its shared close routine, passing the close-ad reason.
 */
package app.draratix.coroutines

import app.events.CloseReason
import com.draratix.android.sdk.activity.DraraTixBaseViewController

internal suspend fun DraraTixBaseViewController.closeAdJob() {
    closeWithReason(CloseReason.CLOSE_AD)
}
