package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import app.cast.CastPlayer

/** The cast icon: the device screen (cast type [kind]) while no TV is connected, else the control screen. */
class CastClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val screen = if (CastPlayer.device == null) "com.lorvovia.smartcast.ui.device.DeviceActivity"
        else "com.lorvovia.smartcast.ui.control.ControlActivity"
        activity.startActivity(Intent().setClassName(activity, screen).putExtra("cast_type", kind))
    }
}
