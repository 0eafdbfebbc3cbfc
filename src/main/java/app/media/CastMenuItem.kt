package app.media

import app.cast.CastPlayer
import com.lorvovia.smartcast.ui.control.ControlActivity
import com.lorvovia.smartcast.ui.device.DeviceActivity
import com.lorvovia.smartcast.ui.media.MediaListActivity

class CastMenuItem(private val activity: MediaListActivity) : () -> Unit {
  override fun invoke() {
    activity.logFunctionClick("cast")
    // The whole action waits for the ad callback. With no selection it still opens the device or
    // control screen and closes optionsDialog.
    activity.showInterstitialAd {
      activity.selectedItem?.let {
        CastPlayer.addToPlaylist(it)
        activity.deleteViewModel.delete()
      }
      if (CastPlayer.device == null) {
        DeviceActivity.start(
          activity, 1
        )
      } else {
        ControlActivity.start(activity)
      }
      activity.optionsDialog.dismiss()
    }
  }
}
