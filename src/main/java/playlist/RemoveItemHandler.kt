/*
 * Drops one item from the shared CastPlayer playlist and brings the playlist screen's playback,
 * list and count up to date.
 */
package playlist

import app.cast.CastPlayer
import com.lorvovia.smartcast.ui.playlist.PlayListActivity
import model.ListItem

class RemoveItemHandler(private val activity: PlayListActivity) : Function1<ListItem, Unit> {

    /**
     * The list is changed and renumbered before play and the refresh, so both see the shortened
     * list.
     */
    override fun invoke(item: ListItem) {
        // When the item is not in the playlist, nothing is removed, but renumbering, play and the
        // refresh still run.
        CastPlayer.playlist.remove(item)

        CastPlayer.renumberPlaylist()
        this.activity.playlistUtil.play()
        this.activity.playListAdapter.notifyDataSetChanged()
        val countText = this.activity.binding.countText
        // The count shown is the adapter's item count after the refresh.
        val size = activity.playListAdapter.items.size
        countText.setText(size.toString())
    }
}
