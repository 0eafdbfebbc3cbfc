/*
 * Keeps the preload asset cache as a map from media URL to CacheEntry, a directory of asset files
 * and a journal rewritten from the map after each change. The constructor launches the load of the
 * saved map on scope; file removals and downloads also run on scope, while map edits happen on the
 * caller's thread. putVideoToDisk stores an entry and then takes the next entry off the download
 * queue.
 */
package preload

import android.content.Context
import app.events.ErrorSink
import app.media.cache.DiskCacheStorage
import app.media.cache.VideoCacheManagerImpl
import app.media.cache.WriteCacheJournalCoroutine
import com.draratix.android.sdk.assert_.ThreadAssert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.CacheEntry
import network.NetworkController
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest

/** The preload asset cache: cache entries, their files on disk and the journal describing them. */
interface CacheController {
    val context: Context
    val storage: DiskCacheStorage
    val diskStore: DiskStoreImpl
    val errorReporter: ErrorSink
    val jsEvaluator: JsEvaluatorImpl?
    val videoCacheManager: VideoCacheManagerImpl
    val scope: CoroutineScope

    /** The entry of a media URL, or the entry that an ad key is preloaded into. */
    fun getEntry(key: String): CacheEntry?

    fun deleteEntry(entry: CacheEntry)

    suspend fun removeAssetFromDisk(url: String)

    fun startNextVideoDownload()

    suspend fun clear()
}

class DefaultCacheController(
    override val errorReporter: ErrorSink,
    override val context: Context,
    networkController: NetworkController,
    override val scope: CoroutineScope,
    private val threadAssert: ThreadAssert,
    override val storage: DiskCacheStorage = DiskCacheStorage(),
    override val diskStore: DiskStoreImpl = DiskStoreImpl(File(context.cacheDir, "draratix_assets")),
    override var jsEvaluator: JsEvaluatorImpl? = null
) : CacheController {

    override val videoCacheManager = VideoCacheManagerImpl(diskStore, networkController, errorReporter)

    /** Cache entries by media URL. */
    val assets: MutableMap<String, CacheEntry> = mutableMapOf()

    /** Assets waiting for their video download, taken one at a time. */
    val downloadQueue: ArrayDeque<CacheEntry> = ArrayDeque()

    init {
        // Until this load ends, getEntry can miss saved entries, and putAll then overwrites any
        // entry stored meanwhile under the same URL.
        scope.launch { assets.putAll(AssetCacheMapLoader(this@DefaultCacheController).loadAssetCacheMap()) }
    }

    /**
     * A direct URL hit wins; otherwise the first entry, in insertion order since mutableMapOf
     * keeps it, whose preloadedOffers contains key. Null when neither matches.
     */
    override fun getEntry(key: String): CacheEntry? =
        assets[key] ?: assets.values.firstOrNull { key in it.preloadedOffers }

    override fun deleteEntry(entry: CacheEntry) {
        // The entry leaves the map and the journal at once, but its file is removed later on
        // scope, so for a while the file outlives the entry.
        assets.remove(entry.mediaAssetUrl)
        writeJournal()
        scope.launch { removeAssetFromDisk(entry.mediaAssetUrl) }
    }

    override suspend fun removeAssetFromDisk(url: String) {
        // The key is recomputed from the URL, so this needs no map entry.
        DiskAssetRemover(assetKeyFor(url), this).removeAssetFromDiskByAssetKey()
    }

    override fun startNextVideoDownload() {
        val next = downloadQueue.removeFirstOrNull() ?: return
        scope.launch { VideoDownloadStarter(next, this@DefaultCacheController).startVideoDownload() }
    }

    override suspend fun clear() {
        assets.clear()
        diskStore.clearAll()
        writeJournal()
    }

    /** Writes every entry to the journal, each as a JSON string under its media URL. */
    fun writeJournal(): Boolean {
        val journal = JSONObject()
        assets.forEach { (url, entry) -> journal.put(url, entry.toJson().toString()) }
        return WriteCacheJournalCoroutine(context, storage, journal.toString()).invoke()
    }
}

/** The asset key of a media URL: its MD5 as lowercase hex, as the video download names its file. */
fun assetKeyFor(url: String): String =
    MessageDigest.getInstance("MD5").digest(url.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

/** Stores an updated entry under its URL, rewrites the journal and starts the next queued download. */
internal fun putVideoToDisk(controller: CacheController, url: String, asset: CacheEntry) {
    // Throws ClassCastException for any other CacheController, since the map, the journal writer
    // and the queue exist only on DefaultCacheController.
    val cache = controller as DefaultCacheController
    cache.assets[url] = asset
    cache.writeJournal()
    cache.startNextVideoDownload()
}
