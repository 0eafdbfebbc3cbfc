// Stands in for the offer SDK's VAST video controller (not in the tree): the player, its chrome and
// trackers under the names the VAST jobs in app/draratix/coroutines use; trackers record in `calls`.
package com.draratix.android.sdk.activity

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.VideoView
import app.events.ErrorSink
import app.events.OfferLoader
import app.presentation.AdViewModel
import app.video.controls.LearnMoreButton
import app.video.controls.SkipController
import app.video.controls.VideoControllerView
import com.draratix.android.sdk.assert_.ThreadAssert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import measurement.OpenMeasurementController
import measurement.VideoProperties
import kotlin.coroutines.Continuation

open class DraraTixVastViewController(
    activity: Activity,
    offerLoader: OfferLoader,
    viewModel: AdViewModel,
    scope: CoroutineScope,
    @JvmField val l: ThreadAssert
) : DraraTixBaseViewController(activity, offerLoader, viewModel, scope) {
    inner class Tracker {
        fun reportCompletion(duration: Long, position: Long) { calls.add("completion:$duration/$position") }
        fun reportThankYou() { calls.add("thankYou") }
        fun trackVideoError() { calls.add("videoError") }
    }

    inner class PlaybackTracker {
        fun startTracking(properties: VideoProperties) { calls.add("startTracking:${properties.duration}") }
        fun trackImpressions() { calls.add("impressions") }
        fun trackPlayback() { calls.add("playback") }
        fun finishTracking() { calls.add("finishTracking") }
        fun updateProgress(duration: Long, position: Long) { calls.add("progress:$duration/$position") }
    }

    inner class VideoDownloads {
        fun cancel(id: String) { calls.add("cancel:$id") }
        fun remove(id: String) { calls.add("remove:$id") }
    }

    class VastVideo(val id: String?)

    @JvmField var player: VideoView = VideoView(activity)
    private val chrome = VideoControllerView(activity, false)

    @JvmField var p0: Boolean = false
    @JvmField var J: Boolean = false
    @JvmField val T = Tracker()
    @JvmField val videoDownloads = VideoDownloads()
    @JvmField var l0 = VastVideo(null)
    @JvmField var Y: View? = null
    @JvmField var Z: View? = null
    @JvmField var C: String? = null
    @JvmField var s0: Job? = null
    val playbackTracker = PlaybackTracker()
    var obstructionHolder: OpenMeasurementController? by this::j
    var obstructions: List<View> = emptyList()
    var vastAd: Any? = null
    var customData: String? = null
    var skipController: SkipController? = null
    var learnMoreButton: LearnMoreButton? = null
    var progressBar: ProgressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
    var errorReporter: ErrorSink = object : ErrorSink {
        override fun reportError(draraTixErrorType: Int, errorMessage: String, severity: Int) {
            calls.add("error:$draraTixErrorType:$errorMessage:$severity")
        }
    }
    private val playerContainer = View(activity)

    fun V(): VideoView = player

    fun videoView(): VideoView = player

    fun controllerView(): VideoControllerView = chrome

    /** Pauses the video. */
    fun X() {
        calls.add("pause")
        player.pause()
    }

    fun S(): View = playerContainer

    fun d0(show: Boolean) { calls.add("progress:$show") }

    fun Z() { calls.add("stopVideoUpdates") }

    suspend fun awaitVideoSession() { calls.add("awaitVideoSession") }

    fun cleanUp() { calls.add("cleanUp") }

    fun closeView() { calls.add("closeView") }

    companion object {
        /** The controller's processEvent step (ProcessEventContinuation resumes it). */
        @JvmStatic
        fun a0(controller: DraraTixVastViewController, event: Any?, continuation: Continuation<*>): Any? {
            controller.calls.add("processEvent")
            return Unit
        }
    }
}

/** Stands in for the SDK's skip listener: the skip control's link back to its controller. */
class VastSkipListener(val controller: DraraTixVastViewController) : SkipController.SkipControllerListener
