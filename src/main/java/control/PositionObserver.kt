/*
 * Shows each position update as formatted time and as seek bar progress; a null position leaves
 * both as they were.
 */
package control

import com.lorvovia.smartcast.ui.control.ControlActivity

class PositionObserver(private val receiver: ControlActivity) : (Long?) -> Unit {
    override fun invoke(pos: Long?) {
        pos?.let {
            receiver.binding.tvPosition.text = receiver.formatDuration(it)
            // Set in code, so SeekBarListener sees fromUser false and does not seek back.
            receiver.binding.seekBar.progress = it.toInt()
        }
    }
}
