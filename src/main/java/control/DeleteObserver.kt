/*
 * Observes a Resource on behalf of the control screen; on success it saves CastPlayer's current
 * playlist through the screen's view model with updateQueue.
 */
package control

import app.cast.CastPlayer
import com.lorvovia.smartcast.model.dto.Resource
import com.lorvovia.smartcast.ui.control.ControlActivity

class DeleteObserver(private val receiver: ControlActivity) : (Resource) -> Unit {
    override fun invoke(change: Resource) {
        // Only success pushes the playlist to the view model; loading and failure change nothing.
        when(change) {
            is Resource.Success -> receiver.viewModel.updateQueue(CastPlayer.playlist)
            is Resource.Loading -> { }
            is Resource.Failure -> { }
        }
    }
}
