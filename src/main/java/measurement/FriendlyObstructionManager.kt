package measurement

import android.content.Context
import android.view.View
import com.draratix.android.sdk.assert_.ThreadAssert
import com.iab.omid.library.jungroup.adsession.FriendlyObstructionPurpose
import network.NetworkController
import kotlin.coroutines.CoroutineContext

/** Open Measurement state: where the OM SDK script comes from and, once fetched, its text. */
class FriendlyObstructionManager(
    val context: Context,
    val networkController: NetworkController,
    val omSdkUrl: String,
    val dispatcher: CoroutineContext,
    threadAssert: ThreadAssert
) : OpenMeasurementController(threadAssert) {
    var omSdkJs: String? = null

    /** The native video session's state (the VAST controller's jobs). */
    var partner: String = ""
    var obstruction: OmSession? by this::session

    fun registerObstruction(view: View, purpose: FriendlyObstructionPurpose, reason: String) {
        obstruction?.addFriendlyObstruction(view, purpose)
    }
}
