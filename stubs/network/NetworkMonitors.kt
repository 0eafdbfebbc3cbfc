// Stand-in for the offer SDK's JS network bridge and connection monitors (constructor arguments kept, no behaviour).
package network

import android.content.Context
import js.JsEngine
import kotlinx.coroutines.CoroutineScope

interface JsNetworkController

class DefaultJsNetworkController(
    val networkController: NetworkController,
    val jsEngine: JsEngine,
    val scope: CoroutineScope
) : JsNetworkController

interface NetworkConnectionMonitor

class DefaultNetworkConnectionMonitor(val context: Context) : NetworkConnectionMonitor

class LegacyNetworkConnectionMonitor(val context: Context) : NetworkConnectionMonitor
