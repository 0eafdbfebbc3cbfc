/*
 * Takes MediaInfo, which is ListItem under another name, so it can observe ListItem data directly.
 */
package control

import com.lorvovia.smartcast.model.vo.MediaInfo
import com.lorvovia.smartcast.ui.control.ControlActivity

class PlayItemObserver(private val receiver: ControlActivity) : (MediaInfo) -> Unit {
    override fun invoke(listItem: MediaInfo) {
        // Shows the given item's title in the control screen.
        receiver.binding.tvTitle.text = listItem.title
    }
}
