/*
 * Models one cache journal entry and writes it as JSON under the fixed keys that the loader reads.
 */
package model

import org.json.JSONArray
import org.json.JSONObject

/** One cached media asset and the preloaded offers that use it, as kept in the cache journal. */
class CacheEntry(val mediaAssetUrl: String) {
    var length: Long = 0
    var mediaDownloadFailures: Int = 0
    /**
     * A null date is written as an empty string, so the key is always present in the journal.
     */
    var lastCacheDate: String? = null
    var cacheComplete: Boolean = false
    val preloadedOffers: MutableList<String> = mutableListOf()

    /** The journal form that preload.AssetCacheMapLoader reads back. */
    fun toJson(): JSONObject = JSONObject()
        .put("mediaAssetURL", mediaAssetUrl)
        .put("Length", length)
        .put("media_download_failures", mediaDownloadFailures)
        .put("LastCacheDate", lastCacheDate ?: "")
        .put("CacheComplete", cacheComplete)
        .put("PreloadedOffers", JSONArray(preloadedOffers))
}
