/*
 * Disables the main screen's device icon while the queue resource is Loading, and enables it for
 * every other state.
 */
package mainlisteners

import com.lorvovia.smartcast.model.dto.Resource
import com.lorvovia.smartcast.ui.main.MainActivity

/** Follows the main screen's restore of the saved queue: the device icon takes taps once it is done. */
class MediaFetchingObserver(private val activity: MainActivity) : (Resource) -> Unit {
    override fun invoke(state: Resource) {
        activity.binding.deviceIcon.isEnabled = state !is Resource.Loading
    }
}
