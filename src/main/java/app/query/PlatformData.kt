/*
 * Supplies three parameter sources for requests: platform identity, cached VAST media URLs and
 * preloaded MRAID placements. Each call builds a new JSONObject from the state at that moment, so
 * repeated calls can differ as caches fill.
 */
package app.query

import android.content.Context
import android.os.Build
import connectivity.ConnectionInfo
import org.json.JSONArray
import org.json.JSONObject
import preload.CacheController
import preload.DefaultCacheController
import preload.MraidController

/** The distributor, user and device that every request names. */
class PlatformData(
    val context: Context,
    val distributorId: String,
    val userId: String,
    val connectionInfo: ConnectionInfo
) : ParameterSource {
    /**
     * The package name and Build values are read on each call, while distributorId and userId stay
     * as given at construction.
     */
    override suspend fun getParameters(): JSONObject = JSONObject()
        .put("distributor_id", distributorId)
        .put("uid", userId)
        .put("bundle_id", context.packageName)
        .put("device_os_version", Build.VERSION.RELEASE)
        .put("device_model", Build.MODEL)
}

/** The VAST videos already in the preload cache. */
interface PreloadedVastData : ParameterSource

class DefaultPreloadedVastData(private val cacheController: CacheController) : PreloadedVastData {
    override suspend fun getParameters(): JSONObject {
        // The cast requires a DefaultCacheController, and any other CacheController throws
        // ClassCastException. Only complete assets count: from three assets of which two are
        // complete, the array holds two URLs.
        val cached = (cacheController as DefaultCacheController).assets.values
            .filter { it.cacheComplete }.map { it.mediaAssetUrl }
        return JSONObject().put("preloaded_vast", JSONArray(cached))
    }
}

/** The MRAID placements the MRAID controller has preloaded. */
fun ParameterSource(mraidController: MraidController): ParameterSource = object : ParameterSource {
    override suspend fun getParameters(): JSONObject =
        JSONObject().put("preloaded_mraid", JSONArray(mraidController.preloadedPlacements))
}
