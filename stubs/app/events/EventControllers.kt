// Stand-in for the offer SDK's event-side controllers built by core.AppModule (constructor arguments kept, no behaviour).
package app.events

import android.content.Context
import app.query.ParameterSource
import app.query.PlatformData
import app.query.PreloadedVastData
import connectivity.ConnectionInfo
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import powersave.PowerSaveModeListener

interface AdTracker

interface ParameterController

class DefaultParameterController(
    val context: Context,
    val jsEngine: JsEngine,
    val platformData: PlatformData,
    val preloadedVastData: PreloadedVastData,
    val preloadedMraidData: ParameterSource,
    val vastData: PreloadedVastData,
    val powerSaveModeListener: PowerSaveModeListener,
    val connectionInfo: ConnectionInfo,
    val scope: CoroutineScope
) : ParameterController
