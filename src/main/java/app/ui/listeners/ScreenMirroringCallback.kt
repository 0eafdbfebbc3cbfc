/*
 * Passes the main activity and 0 to DeviceActivity.start unchanged, and holds the activity until
 * the callback is dropped.
 */
package app.ui.listeners

import com.lorvovia.smartcast.ui.device.DeviceActivity
import com.lorvovia.smartcast.ui.main.MainActivity

/** Runs after the main screen's interstitial closes: opens the device screen for screen mirroring. */
class ScreenMirroringCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        DeviceActivity.start(activity, 0)
    }
}
