/*
 * Waits eight seconds; if the given scope is still active and the progress bar has not reached
 * 100, reports an error and closes the view.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixVastViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun DraraTixVastViewController.vastThankYouUrlJob(scope: CoroutineScope) {
    delay(8000L)
    if (scope.isActive && progressBar.progress != 100) {
        errorReporter.reportError(14, "Error loading the thank you page for vast.", 2)
        closeView()
    }
}
