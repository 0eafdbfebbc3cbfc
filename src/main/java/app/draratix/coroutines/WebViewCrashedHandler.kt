/*
 * Flags the controller as crashed, then closes it with the WebView-crashed reason.
 */
package app.draratix.coroutines

import app.events.CloseReason
import com.draratix.android.sdk.activity.DraraTixBaseViewController

internal suspend fun DraraTixBaseViewController.webViewCrashedHandler() {
    hasCrashed = true
    close(CloseReason.WEBVIEW_CRASHED)
}
