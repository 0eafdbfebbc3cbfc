/*
 * Holds Open Measurement inputs for the controller base: the app context, the network controller,
 * the script URL and the coroutine context.
 */
package measurement

import android.content.Context
import com.draratix.android.sdk.assert_.ThreadAssert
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
    /**
     * Null until something sets it, so readers must handle a missing script.
     */
    var omSdkJs: String? = null

    /** The native video session's state (the VAST controller's jobs). */
    var partner: String = ""
}
