/*
 * Sets up Open Measurement for a VAST video view, then drives the playback tracker through its
 * tracking calls before cleaning up. When an obstruction holder exists and obstructions are
 * registered, it tries to start a new native OM session on the main thread. Only a successful
 * start registers the skip and learn-more controls as friendly obstructions and starts tracking
 * with video properties. Otherwise it waits for a session instead. Impression, playback and finish
 * tracking and cleanUp run in every case, in that order.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixVastViewController
import com.draratix.android.sdk.utility.DraraTixLog
import com.iab.omid.library.jungroup.adsession.FriendlyObstructionPurpose
import measurement.DefaultVideoProperties
import measurement.FriendlyObstructionManager
import measurement.NativeOmSession
import org.json.JSONException

internal suspend fun DraraTixVastViewController.vastCreateVideoViewJob() {
    val openMeasurement = obstructionHolder
    if (openMeasurement != null && obstructions.isNotEmpty()) {
        val videoView = videoView()
        val vastVideo = vastAd
        val data = customData
        // The cast assumes the holder is a FriendlyObstructionManager; any other type throws
        // ClassCastException.
        val manager = openMeasurement as FriendlyObstructionManager
        manager.threadAssert.runningOnMainThread()
        val didStartVideoSession = when {
            manager.session != null -> {
                DraraTixLog.d("Existing Ad Session already exists.")
                false
            }
            manager.omSdkJs.isNullOrEmpty() -> {
                DraraTixLog.d("OM JS does not exist or is empty")
                false
            }
            else -> try {
                val omSession = NativeOmSession(
                    manager.partner,
                    manager.omSdkJs!!,
                    vastVideo,
                    data,
                    manager.threadAssert
                )
                // The session is stored before startSession, so if starting throws, later calls
                // still see an existing session.
                manager.session = omSession
                omSession.startSession(videoView)
                true
            } catch (e: JSONException) {
                DraraTixLog.d("Error starting native om ad session - ${e.localizedMessage}")
                false
            }
        }

        if (didStartVideoSession.not()) {
            awaitVideoSession()
        } else {

            //adding skip button obstruction
            skipController?.let {
                manager.addFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "Skip Controls"
                )
            }

            //adding vast learn more button
            learnMoreButton?.let {
                manager.addFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.OTHER,
                    "Learn more button"
                )
            }

            val duration = videoView().duration.toFloat()
            // Falls back to default properties if the session is null at this point.
            val videoProperties = manager.session?.videoProperties(duration) ?: DefaultVideoProperties()

            playbackTracker.startTracking(videoProperties)
        }
    }

    playbackTracker.trackImpressions()
    playbackTracker.trackPlayback()
    playbackTracker.finishTracking()

    cleanUp()
}
