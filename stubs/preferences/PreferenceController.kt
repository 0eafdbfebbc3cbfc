// Stand-in for the offer SDK's preference and local-storage controllers (constructor arguments kept, no behaviour).
package preferences

import android.content.Context
import com.draratix.android.sdk.assert_.ThreadAssert
import js.JsEngine
import kotlinx.coroutines.CoroutineScope

interface PreferenceController

class DefaultPreferenceController(
    val context: Context,
    val jsEngine: JsEngine,
    val scope: CoroutineScope,
    val threadAssert: ThreadAssert
) : PreferenceController

class LocalStorageController(val context: Context, val jsEngine: JsEngine)
