/*
 * Shows a new media duration on the control screen: it formats the value for the duration label
 * and makes it the seek bar's maximum, so position updates use the same scale.
 */
package control

import com.lorvovia.smartcast.ui.control.ControlActivity

class DurationObserver(private val receiver: ControlActivity) : (Long?) -> Unit {
    override fun invoke(duration: Long?) {
        duration?.let {
            // A null or zero duration is ignored, keeping the previous label and seek bar max.
            if (it != 0L) {
                receiver.binding.tvDuration.text = receiver.formatDuration(it)
                receiver.binding.seekBar.max = it.toInt()
            }
        }
    }
}
