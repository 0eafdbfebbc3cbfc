// Stand-in for the offer SDK's initialisation and update controllers (constructor arguments kept, no behaviour).
package initialization

import android.content.Context
import app.events.ErrorReporter
import app.query.PlatformData
import com.draratix.android.sdk.assert_.ThreadAssert
import core.StorageHelper
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import network.NetworkController

interface InitializationController

class DefaultInitializationController(
    val jsEngine: JsEngine,
    val platformData: PlatformData,
    val errorReporter: ErrorReporter,
    val context: Context,
    val scope: CoroutineScope,
    val threadAssert: ThreadAssert
) : InitializationController

interface UpdateController

class DefaultUpdateController(
    val networkController: NetworkController,
    val storageHelper: StorageHelper,
    val errorReporter: ErrorReporter
) : UpdateController
