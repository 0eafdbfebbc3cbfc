/*
 * Seek bar listener that turns user drags into seek commands on the connected cast device and
 * ignores changes made from code. The start-tracking and stop-tracking callbacks do nothing.
 */
package control

import android.widget.SeekBar
import app.cast.CastPlayer
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.MediaControl
import com.lorvovia.smartcast.ui.control.ControlActivity

class SeekBarListener(val activity: ControlActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser && seekBar != null) {
            // The bar's progress is passed to seek unchanged as a Long, so the bar's range must
            // use the same unit that seek expects.
            val position = seekBar.progress.toLong()
            if (CastPlayer.fetchMediaControl() != null) {
                val device: ConnectableDevice? = CastPlayer.device
                // Only seek when the connected device supports it
                if (device != null && device.hasCapability("MediaControl.Seek")) {
                    val control: MediaControl? = CastPlayer.fetchMediaControl()
                    // The seek result and any error are discarded.
                    control?.seek(position, EmptyResponseListener())
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
