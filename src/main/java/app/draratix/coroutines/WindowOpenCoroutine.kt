/*
 * Publishes windowOpenAttemptWithData with the given url, using the result-returning publish call.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixBaseViewController

suspend fun windowOpenCoroutine(self: DraraTixBaseViewController, url: String) {
    with(self) {
        s.publishEventForResult("windowOpenAttemptWithData", mapOf("url" to url))
    }
}
