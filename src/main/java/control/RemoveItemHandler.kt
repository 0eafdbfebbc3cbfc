/*
 * Callback that deletes a MediaInfo from the cast playlist, renumbers it, refreshes the activity's
 * queue view and then restarts playback.
 */
package control

import app.cast.CastPlayer
import com.lorvovia.smartcast.model.vo.MediaInfo
import com.lorvovia.smartcast.ui.control.ControlActivity

class RemoveItemHandler(val activity: ControlActivity) : (MediaInfo) -> Unit {
    override fun invoke(item: MediaInfo) {
        CastPlayer.playlist.remove(item)
        CastPlayer.renumberPlaylist()
        activity.viewModel.refreshQueue()
        CastPlayer.play()
    }
}
