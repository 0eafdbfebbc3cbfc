/*
 * Switches the play screen's views for the playback view. Showing reveals the player and hides the
 * placeholder and speed label; hiding only makes the player invisible, so it keeps its layout
 * space.
 */
package app.player

import android.view.View
import com.lorvovia.smartcast.common.widget.PlaybackView
import com.lorvovia.smartcast.ui.play.PlayActivity

class PlaybackViewCallback(val activity: PlayActivity) : PlaybackView.Callback {
    override fun showPlayer() {
        activity.binding.playerContainer.visibility = View.VISIBLE
        activity.binding.placeholderView.visibility = View.GONE
        activity.binding.speedLabel.visibility = View.GONE
    }

    override fun hidePlayer() {
        activity.binding.playerContainer.visibility = View.INVISIBLE
    }
}
