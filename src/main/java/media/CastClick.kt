/*
 * Routes the cast icon by CastPlayer's device. With none, the device screen opens with a fixed
 * cast type of 1; with one, the control screen opens.
 */
package media

import android.app.Activity
import android.view.View
import app.cast.CastPlayer
import com.lorvovia.smartcast.ui.control.ControlActivity
import com.lorvovia.smartcast.ui.device.DeviceActivity

/** The cast icon: the device screen while no TV is connected, else the control screen. */
class CastClick(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (CastPlayer.device == null) {
            DeviceActivity.start(activity, 1)
        } else {
            ControlActivity.start(activity)
        }
    }
}
