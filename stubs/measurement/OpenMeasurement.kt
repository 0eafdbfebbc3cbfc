// Stands in for the offer SDK's Open Measurement wrapper (the OM SDK itself is not to be had here):
// sessions keep the views registered as friendly obstructions.
package measurement

import android.view.View
import com.draratix.android.sdk.assert_.ThreadAssert
import com.iab.omid.library.jungroup.adsession.FriendlyObstructionPurpose

open class VideoProperties(val duration: Float)

class DefaultVideoProperties : VideoProperties(0f)

open class OmSession {
    val obstructions: MutableMap<View, FriendlyObstructionPurpose> = linkedMapOf()
    var startedOn: View? = null

    fun addFriendlyObstruction(view: View, purpose: FriendlyObstructionPurpose) {
        obstructions[view] = purpose
    }

    fun removeFriendlyObstruction(view: View) {
        require(obstructions.remove(view) != null) { "View not registered" }
    }

    fun removeAll() = obstructions.clear()

    fun startSession(view: View) {
        startedOn = view
    }

    fun videoProperties(duration: Float): VideoProperties = VideoProperties(duration)
}

class NativeOmSession(
    val partner: String,
    val omJs: String,
    val vastAd: Any?,
    val customData: String?,
    val threadAssert: ThreadAssert
) : OmSession()

open class OpenMeasurementController(val threadAssert: ThreadAssert) {
    var session: OmSession? = null

    fun addFriendlyObstruction(view: View, purpose: FriendlyObstructionPurpose, reason: String) {
        session?.addFriendlyObstruction(view, purpose)
    }

    fun clear() {
        session = null
    }
}
