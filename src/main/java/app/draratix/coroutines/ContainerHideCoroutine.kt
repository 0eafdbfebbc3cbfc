/*
 * Publishes a containerVisibleChange event carrying visible = false, using the result-returning
 * publish call.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixBaseViewController

suspend fun containerHideCoroutine(self: DraraTixBaseViewController) {
    with(self) {
        s.publishEventForResult("containerVisibleChange", mapOf("visible" to false))
    }
}
