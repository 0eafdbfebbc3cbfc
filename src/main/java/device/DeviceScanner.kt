/*
 * Opens the device screen, first restarting the Connect SDK discovery manager when restart is
 * true. That manager is not the one in device.registry.
 */
package device

import android.app.Activity
import com.connectsdk.discovery.DiscoveryManager
import com.lorvovia.smartcast.ui.device.DeviceActivity

/** The drawer's connection item: scans for TVs again and shows the device screen. */
object DeviceScanner {
    fun scan(activity: Activity, restart: Boolean) {
        if (restart) {
            DiscoveryManager.getInstance().start()
        }
        DeviceActivity.start(activity, 2)
    }
}
