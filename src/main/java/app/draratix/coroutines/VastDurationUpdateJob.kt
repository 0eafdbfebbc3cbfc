/*
 * Runs an endless 200 ms loop that refreshes the countdown label and the skip control from the
 * video's position until the coroutine is cancelled. Each pass writes the remaining time to the
 * countdown view. While the skip view is attached, it also updates the view's position fields,
 * label and clickability, and shows or hides the control around the skip offset, with flags that
 * make each transition happen once.
 */
package app.draratix.coroutines

import android.view.View
import com.applovin.mediation.adapters.hyprmx.R
import com.draratix.android.sdk.activity.DraraTixVastViewController
import com.draratix.android.sdk.activity.VastSkipListener
import kotlinx.coroutines.delay

internal suspend fun DraraTixVastViewController.vastDurationUpdateJob() {
    while (true) {
        val controllerView = controllerView()
        val millisRemaining = videoView().duration - videoView().currentPosition
        // A negative difference leaves the previous countdown text in place.
        if (millisRemaining >= 0) {
            controllerView.countdownView.text = controllerView.timeFormat.format(millisRemaining)
        }

        val skipView = skipController
        if (skipView != null && skipView.parent != null) {
            val currentMillis = videoView().currentPosition
            val remainingMillis = videoView().duration - videoView().currentPosition
            skipView.threadAssert.runningOnMainThread()
            skipView.positionMillis = currentMillis
            skipView.elapsedMillis = remainingMillis
            val millisUntilSkip = skipView.offsetMillis - currentMillis
            if (millisUntilSkip > 0) {
                // Round the countdown up to whole seconds
                val time = skipView.timeFormat.format((millisUntilSkip + 999) / 1000 * 1000)
                skipView.skipLabel.text = skipView.context.getString(R.string.draratix_skip_in_time, time)
            } else {
                skipView.skipLabel.text = skipView.context.getString(R.string.draratix_skip_ad)
                skipView.isClickable = true
                // This flag makes the block run only once; with a zero offset the controller view
                // is not deactivated.
                if (!skipView.skipOffsetReached) {
                    skipView.skipOffsetReached = true
                    if (skipView.offsetMillis != 0) {
                        skipView.skipListener?.let {
                            (it as VastSkipListener).controller.controllerView().setActive(false)
                        }
                    }
                    if (skipView.visibility == View.VISIBLE) {
                        skipView.visibleWhenSkipOffsetReached = true
                    }
                }
            }

            val millisSinceSkip = currentMillis - skipView.offsetMillis
            // For the first three seconds after the offset the control is forced visible; with an
            // offset of 5000, that covers positions 5000 to 7999.
            if (millisSinceSkip in 0..2999) {
                skipView.visibility = View.VISIBLE
                skipView.skipListener
            }

            // Hide the control three seconds after it became available, or shortly before the video ends
            if (currentMillis - skipView.offsetMillis > 3000 || remainingMillis in 1..999) {
                // Hides the control only once, and never if it was already visible when the offset
                // was reached.
                if (!skipView.alreadyHiddenAfterThreeSeconds && !skipView.visibleWhenSkipOffsetReached) {
                    skipView.visibility = View.GONE
                    skipView.skipListener
                    skipView.alreadyHiddenAfterThreeSeconds = true
                }
            }
        }

        delay(200)
    }
}
