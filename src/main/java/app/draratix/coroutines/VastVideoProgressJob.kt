/*
 * Reports the video's duration and current position to the playback tracker every 500 ms, looping
 * until the coroutine is cancelled.
 */
package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixVastViewController
import kotlinx.coroutines.delay

internal suspend fun DraraTixVastViewController.vastVideoProgressJob() {
    while (true) {
        val videoDuration = videoView().duration.toLong()
        val currentDuration = videoView().currentPosition.toLong()
        playbackTracker.updateProgress(videoDuration, currentDuration)
        delay(500)
    }
}
