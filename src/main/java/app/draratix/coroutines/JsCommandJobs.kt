/*
 * Suspend entry points that build the controller's job objects and run them. runJob opens a child
 * coroutineScope and invokes the job as a suspend CoroutineScope extension on it, and
 * vastCatalogJob does the same with vastThankYouUrlJob, so each caller resumes only after the job
 * and anything it launched in that scope have finished.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixBaseViewController
import com.draratix.android.sdk.activity.DraraTixVastViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The controller's job lambdas as suspend functions, for the JS command handler and the VAST
 * completion.
 */
suspend fun DraraTixBaseViewController.orientationJob(orientation: String, allowOrientationChange: Boolean) =
    runJob(OrientationJob(orientation, this, allowOrientationChange, null))

suspend fun DraraTixBaseViewController.presentDialogJob(jsonString: String) =
    runJob(PresentDialogJob(jsonString, this, null))

suspend fun DraraTixBaseViewController.pageReadyJob() = runJob(PageReadyJob(this, null))

/** Ends the Open Measurement session of the ad page. */
suspend fun DraraTixBaseViewController.endOmSessionCoroutine() {
    j?.clear()
}

/** Watches the catalog page loaded after the video in its own scope. */
suspend fun vastCatalogJob(controller: DraraTixVastViewController) = coroutineScope {
    controller.vastThankYouUrlJob(this)
}

/**
 * The cast is unchecked; an object that is not a two-argument function fails here with
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun runJob(job: Any) = coroutineScope {
    (job as suspend CoroutineScope.() -> Unit).invoke(this)
}
