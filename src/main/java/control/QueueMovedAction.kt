/*
 * Renumbering has to come first, so that refreshQueue works on the updated numbers.
 */
package control

import app.cast.CastPlayer
import com.lorvovia.smartcast.ui.control.ControlActivity

class QueueMovedAction(val activity: ControlActivity) : () -> Unit{
    override fun invoke() {
        // Renumbers the playlist before the queue is refreshed.
        CastPlayer.renumberPlaylist()
        activity.viewModel.refreshQueue()
    }
}
