/*
 * Handles a playlist selection by storing the chosen index in CastPlayer. It then opens device
 * selection if no device is set, otherwise the control screen.
 */
package playlist

import app.cast.CastPlayer
import com.lorvovia.smartcast.ui.control.ControlActivity
import com.lorvovia.smartcast.ui.device.DeviceActivity
import com.lorvovia.smartcast.ui.playlist.PlayListActivity

class IndexSelectedHandler(private val activity: PlayListActivity) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        CastPlayer.playIndexData.value = index

        if (CastPlayer.device == null) {
            DeviceActivity.start(activity, 1)
        } else {
            ControlActivity.start(activity)
        }

        // Rebinds every row after the selected index changes.
        this.activity.playListAdapter.notifyDataSetChanged()
    }
}
