/*
 * Handles a tap on the photo screen's cast button using the shared CastPlayer state. With no
 * device, the device screen opens; with one, the screen's media goes to its view model for
 * casting.
 */
package imagelisteners

import android.view.View
import app.cast.CastPlayer
import com.lorvovia.smartcast.ui.device.DeviceActivity
import com.lorvovia.smartcast.ui.image.ImageActivity

/** The photo screen's cast button: plays the photo on the connected TV, or opens the device screen. */
class CastClickListener(private val activity: ImageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (CastPlayer.device == null) {
            DeviceActivity.start(activity, 1)
        } else {
            activity.imageViewModel.cast(activity.mediaInfo)
        }
    }
}
