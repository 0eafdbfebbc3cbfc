/*
 * Runs every second on the Timer thread and requests position and duration only when the device
 * reports the position capability.
 */
package app.cast

import java.util.TimerTask

class PlaybackPoller : TimerTask() {
    override fun run() {
        if (CastPlayer.device?.hasCapability("MediaControl.Position") == true) {
            CastPlayer.fetchMediaControl()?.getPosition(CastPlayer.positionListener)
            CastPlayer.fetchMediaControl()?.getDuration(CastPlayer.durationListener)
        }
    }
}
