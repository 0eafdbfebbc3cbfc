/*
 * Routes a cast icon tap by CastPlayer's device. With none, the device screen opens with this
 * listener's kind; with one, the control screen opens.
 */
package listeners

import android.app.Activity
import android.view.View
import app.cast.CastPlayer
import com.lorvovia.smartcast.ui.control.ControlActivity
import com.lorvovia.smartcast.ui.device.DeviceActivity

/** The cast icon: the device screen (cast type [kind]) while no TV is connected, else the control screen. */
class CastClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (CastPlayer.device == null) {
            DeviceActivity.start(activity, kind)
        } else {
            ControlActivity.start(activity)
        }
    }
}
