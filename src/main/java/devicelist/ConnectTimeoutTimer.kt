/*
 * A one-shot timeout for the device screen: the tick interval equals the total time, and only
 * onFinish acts.
 */
package devicelist

import android.os.CountDownTimer
import android.view.View
import com.lorvovia.smartcast.ui.device.DeviceActivity

/** When [millis] have passed and still no device is listed, the loading view gives way to the no-device view. */
class ConnectTimeoutTimer(private val activity: DeviceActivity, millis: Long) : CountDownTimer(millis, millis) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // With no adapter set, the count is null, which is not 0, so the loading view stays.
        if (activity.binding.rvDevice.adapter?.itemCount == 0) {
            activity.binding.llLoading.visibility = View.GONE
            activity.binding.layoutNoDevice.root.visibility = View.VISIBLE
        }
    }
}
