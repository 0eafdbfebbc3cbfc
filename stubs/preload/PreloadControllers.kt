// Stand-in for the offer SDK's preload, MRAID and request-parameter controllers (constructor arguments kept, no behaviour).
package preload

import android.content.Context
import app.events.ErrorReporter
import app.media.cache.ImageCacheManager
import js.JsEngine
import kotlinx.coroutines.CoroutineScope

class MraidController(
    val context: Context,
    val errorCaptureController: ErrorReporter,
    val scope: CoroutineScope
) {
    val preloadedPlacements: MutableList<String> = mutableListOf()
}

class PreloadController(
    val jsEngine: JsEngine,
    val errorReporter: ErrorReporter,
    val cacheController: CacheController,
    val mraidController: MraidController,
    val imageCacheManager: ImageCacheManager,
    val context: Context,
    val scope: CoroutineScope
)

interface RequestParameterManager

class DefaultRequestParameterManager(val jsEngine: JsEngine) : RequestParameterManager
