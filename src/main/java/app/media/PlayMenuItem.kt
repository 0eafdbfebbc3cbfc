/*
 * Play action for the options menu. After the ad callback, images open ImageActivity with the item
 * under "media_info", and video or audio items go to PlayActivity.
 */
package app.media

import android.content.Intent
import com.lorvovia.smartcast.ui.image.ImageActivity
import com.lorvovia.smartcast.ui.media.MediaListActivity
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.MEDIA_TYPE_AUDIO
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.MEDIA_TYPE_IMAGE
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.MEDIA_TYPE_VIDEO
import com.lorvovia.smartcast.ui.play.PlayActivity

class PlayMenuItem(private val activity: MediaListActivity) : () -> Unit {
  override fun invoke() {
    activity.logFunctionClick("play")
    // The dialog is dismissed at once, not inside the ad callback; for a mediaType outside the
    // three constants nothing else happens.
    when (activity.mediaType) {
      MEDIA_TYPE_IMAGE -> activity.showInterstitialAd {
        // This throws if selectedItem is null when the callback runs; OnItemSelected sets it
        // before the menu shows.
        val item = activity.selectedItem!!
        activity.startActivity(
          Intent(activity, ImageActivity::class.java)
            .putExtra("media_info", item)
        )
      }
      MEDIA_TYPE_VIDEO -> activity.showInterstitialAd {
        val item = activity.selectedItem!!
        PlayActivity.start(activity, item)
      }
      MEDIA_TYPE_AUDIO -> activity.showInterstitialAd {
        val item = activity.selectedItem!!
        PlayActivity.start(activity, item)
      }
    }
    activity.optionsDialog.dismiss()
  }
}
