/*
 * After the interstitial ad callback, adds selectedItem to the CastPlayer playlist if one is set;
 * the dialog closes and the success toast shows even with no selection.
 */
package app.media

import app.cast.CastPlayer
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.ui.media.MediaListActivity

class AddMenuItem(private val activity: MediaListActivity) : () -> Unit {
  override fun invoke() {
    activity.logFunctionClick("add")
    activity.showInterstitialAd {
      activity.selectedItem?.let {
        CastPlayer.addToPlaylist(it)
        activity.deleteViewModel.delete()
      }
      activity.optionsDialog.dismiss()
      activity.showToast(R.string.add_success)
    }
  }
}
