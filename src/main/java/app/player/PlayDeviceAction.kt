/*
 * Adds the screen's current play item to the CastPlayer playlist and refreshes the list. It then
 * opens device selection when no device is set, and otherwise opens the control screen.
 */
package app.player

import app.cast.CastPlayer
import com.lorvovia.smartcast.ui.control.ControlActivity
import com.lorvovia.smartcast.ui.device.DeviceActivity
import com.lorvovia.smartcast.ui.play.PlayActivity

class PlayDeviceAction(val activity: PlayActivity) : Function0<Unit> {
        override fun invoke() {

            CastPlayer.addToPlaylist(activity.playItem.value)

            activity.playlistAdapter().refresh()

            // picking device
            if (CastPlayer.device == null) {
                DeviceActivity.start(activity, 1)
            } else {
                ControlActivity.start(activity)
            }

        }
    }
