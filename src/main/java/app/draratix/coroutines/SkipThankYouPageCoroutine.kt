/*
 * Asks the services to skip the thank-you page for the current completion, bounded by a timeout,
 * then hands the result to handleSkipResult on the main thread.
 */
package app.draratix.coroutines

import app.events.SdkResult
import com.draratix.android.sdk.activity.DraraTixWebTrafficViewController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun DraraTixWebTrafficViewController.skipThankYouPageCoroutine() {
    // Without completion parameters, no request is sent.
    val completionParams = completionParams ?: return

    // Falls back to a failure result when the request does not finish within 20 seconds
    val result = withTimeoutOrNull(20000L) {
        services.sendSkipThankYouPage(
            viewingId,
            completionParams.requestId,
            completionParams.token,
            completionParams.completionId,
        )
    } ?: SdkResult.Failure(
        444,
        "Timeout retrieving completion",
    )

    // handleSkipResult runs on the main dispatcher, whichever result arrived.
    withContext(Dispatchers.Main) {
        handleSkipResult(result)
    }
}
