/*
 * A function object usable as DeviceListAdapter.selectListener; each pick goes to
 * DeviceActivity.connectDevice together with the activity.
 */
package devicelist

import com.connectsdk.device.ConnectableDevice
import com.lorvovia.smartcast.ui.device.DeviceActivity

/** Connects the device picked in the list. */
class DeviceSelectListener(private val activity: DeviceActivity) : (ConnectableDevice) -> Unit {
    override fun invoke(device: ConnectableDevice) {
        DeviceActivity.connectDevice(activity, device)
    }
}
