package preload

import app.media.cache.AssetCacheLoader
import app.media.cache.DiskCacheStorage
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.CacheEntry
import org.json.JSONObject
import util.getDate

/**
 * Coroutine that loads the asset cache journal from storage and parses it into a [Map] of
 * cache entries.
 */
internal class AssetCacheMapLoader(
    private val controller: CacheController
) {

    /**
     * Loads the cached asset data from disk, creates [CacheEntry] objects for each asset, and inserts them
     * into the returned map.
     *
     * Note that this a suspend function and should be invoked from a coroutine scope.
     */
    suspend fun loadAssetCacheMap(): MutableMap<String, CacheEntry> {
        DraraTixLog.d("loadAssetCacheMap")
        // The disk read runs on the IO dispatcher. The result is read as a JSON object whose keys
        // are media URLs and whose values are JSON strings.
        val downloadedAssets = withContext(Dispatchers.IO) {
            AssetCacheLoader(controller.context, controller.storage as DiskCacheStorage)
        }
        DraraTixLog.d("populateAssetCacheJournal: $downloadedAssets")

        val assetMap: MutableMap<String, CacheEntry> =
            downloadedAssets.keys().asSequence().associateWith { mediaUrl ->
                val urlContentsJson = downloadedAssets.getString(mediaUrl)
                val json = JSONObject(urlContentsJson)
                // A failure while reading fields still yields an entry under the same URL key, so
                // the map has one entry per stored key.
                try {
                    CacheEntry(json.getString("mediaAssetURL")).apply {
                        // Absent fields fall back to opt defaults: 0 for numbers, false for the
                        // flag.
                        length = json.optLong("Length")
                        mediaDownloadFailures =
                            json.optInt("media_download_failures")
                        lastCacheDate =
                            getDate(json, "LastCacheDate")
                        cacheComplete =
                            json.optBoolean("CacheComplete")
                        json.optJSONArray("PreloadedOffers")?.let {
                            for (i in 0 until it.length()) {
                                preloadedOffers.add(it.getString(i))
                            }
                        }
                    }
                } catch (e: Exception) {
                    CacheEntry("JSON deserialization error")
                }
            }.toMutableMap()

        /* The disk store holds data but no entries could be loaded from it: clear the cache. */
        with(controller.diskStore as DiskStoreImpl) {
            // The map is empty only when the journal has no keys, so this clears a store whose
            // data the journal does not describe.
            if (size() > 0L && assetMap.isEmpty()) {
                DraraTixLog.e("Error loading asset cache state from disk. Clearing cache.")
                clearAll()
                assetMap.clear()
            }
        }

        return assetMap
    }
}
