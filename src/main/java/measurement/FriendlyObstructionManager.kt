package measurement

import android.content.Context
import network.NetworkController
import kotlin.coroutines.CoroutineContext

/** Open Measurement state: where the OM SDK script comes from and, once fetched, its text. */
class FriendlyObstructionManager(
    val context: Context,
    val networkController: NetworkController,
    val omSdkUrl: String,
    val dispatcher: CoroutineContext
) {
    var omSdkJs: String? = null
}
