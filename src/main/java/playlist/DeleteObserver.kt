/*
 * Maps each Resource outcome of a delete onto the playlist screen, reaching playlistUtil through
 * the activity it holds; as a plain (Resource) -> Unit it can be passed wherever such a callback
 * or observer is taken.
 */
package playlist

import app.cast.CastPlayer
import com.lorvovia.smartcast.model.dto.Resource
import com.lorvovia.smartcast.ui.playlist.PlayListActivity

class DeleteObserver(private val receiver: PlayListActivity) : Function1<Resource, Unit> {

    override fun invoke(resource: Resource) {
        // Only Success acts; Loading and any other state do nothing.
        when (resource) {
            is Resource.Loading -> {

            }

            is Resource.Success -> {
                // The whole current playlist is passed, not a single item.
                receiver.playlistUtil.delete(CastPlayer.playlist)
            }

            else -> {

            }
        }

    }
}
