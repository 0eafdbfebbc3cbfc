/*
 * Handles a row tap. After the interstitial ad callback it queues the tapped item on CastPlayer
 * and calls deleteViewModel.delete(). It then opens the device picker when no device is connected,
 * and the control screen otherwise.
 */
package app.media

import app.cast.CastPlayer
import app.model.ListItem
import com.lorvovia.smartcast.ui.control.ControlActivity
import com.lorvovia.smartcast.ui.device.DeviceActivity
import com.lorvovia.smartcast.ui.media.MediaListActivity

class OnItemClicked(private val activity: MediaListActivity) : (ListItem) -> Unit {
  override fun invoke(item: ListItem) {
    activity.showInterstitialAd {
      CastPlayer.addToPlaylist(item)
      activity.deleteViewModel.delete()
      if (CastPlayer.device == null) {
        DeviceActivity.start(
          activity, 1
        )
      } else {
        ControlActivity.start(activity)
      }
    }
  }
}
