/*
 * Cancels, then removes, the video download keyed by l0.id; the !! throws NullPointerException
 * when that id is null.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixVastViewController
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.videoViewCloseContinuation(controller: DraraTixVastViewController) {
    controller.videoDownloads.cancel(controller.l0.id!!)
    controller.videoDownloads.remove(controller.l0.id!!)
}
