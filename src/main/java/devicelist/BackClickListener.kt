/*
 * A click listener that finishes the device activity, so any view it is set on acts as a back
 * button.
 */
package devicelist

import android.view.View
import com.lorvovia.smartcast.ui.device.DeviceActivity

/** Leaves the device screen. */
class BackClickListener(private val activity: DeviceActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
