/*
 * Closes an offer once an SDK result arrives. A Dismissed result sets B and calls h.updateState
 * with 1 and then 2. A Failure is reported through T with code 14 and logged. Every result then
 * reaches K(true) and A with COMPLETE_NO_THANK_YOU.
 */
package app.draratix.coroutines

import app.events.CloseReason
import app.events.SdkResult
import com.draratix.android.sdk.activity.DraraTixWebTrafficViewController
import com.draratix.android.sdk.utility.DraraTixLog

suspend fun SdkResult.offerCompletionContinuation(controller: DraraTixWebTrafficViewController) {
    if (this is SdkResult.Dismissed) {
        controller.B = true
        controller.h.updateState(1)
        controller.h.updateState(2)
    } else if (this is SdkResult.Failure) {
        """Error handling ad completion with RESULT CODE: $code 
              |and ERROR MSG: $message""".trimMargin().also {
            controller.T.reportError(14, it, 2)
            DraraTixLog.e(it)
        }
    }

    controller.K(true)
    controller.A(CloseReason.COMPLETE_NO_THANK_YOU)
}
