/*
 * Sets the Wi-Fi label. Only true shows the connected text; false and null both show the notice.
 */
package mainlisteners

import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.ui.main.MainActivity

/** Shows on the main screen whether the phone is on Wi-Fi. */
class WifiNotifyObserver(private val activity: MainActivity) : (Boolean?) -> Unit {
    override fun invoke(connected: Boolean?) {
        activity.binding.wifiText.setText(if (connected == true) R.string.wifi_connected else R.string.wifi_notice)
    }
}
