/*
 * Keeps bitmaps in memory in a map of soft references, which the garbage collector may clear under
 * memory pressure, and on disk under imageDirectory in the app's cache directory. The mapping
 * check and the download each build a one-use helper from this manager and the url, then invoke
 * it. Disk reads go through loadBitmapFromDisk, which uses this manager's imageDirectory and
 * memoryCache. cacheImage chains three steps in order: the in-progress test, the mapping check and
 * the download.
 */
package app.media.cache

import android.content.Context
import android.graphics.Bitmap
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkController
import java.io.File
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Image cache manager with an in-memory soft reference cache
 * and tracking of downloads in progress.
 */
internal class DefaultImageCacheManager(
    private val context: Context,
    override val networkController: NetworkController,
    override val memoryCache: MutableMap<String, SoftReference<Bitmap>> = ConcurrentHashMap(),
    override val maxConcurrentDownloads: Int = 3
) : ImageCacheManager {

    /** Directory of the cached image files. */
    val imageDirectory: File = File(context.cacheDir, "draratix_images")

    override suspend fun isMapped(url: String): Boolean = ImageCacheIsMappedCoroutine(this, url).invoke()

    override suspend fun fetchAndCacheBitmap(url: String): ParseResult<Bitmap> =
        DownloadAndCacheBitmapCoroutine(this, url).invoke()

    /**
     * Always reads the disk file, even when memoryCache already holds the key; a successful decode
     * replaces the memory entry.
     */
    override fun loadCachedBitmap(url: String): Bitmap? = loadBitmapFromDisk(this, url)

    /**
     * Keys currently downloading, added and removed by DownloadAndCacheBitmapCoroutine.
     */
    val inProgress = HashSet<String>()

    /**
     * Skips keys that are downloading or already cached; otherwise downloads and caches the image.
     */
    suspend fun cacheImage(key: String) {
        // The whole body runs on the IO dispatcher, so the inner withContext calls stay on it.
        withContext(Dispatchers.IO) {
            // Check if download is already in progress
            if (key in inProgress) {
                DraraTixLog.d("Image $key download already in progress")
                // Leaves only the withContext block, ending cacheImage without an error.
                return@withContext
            }

            // Check if already cached
            val isMapped = withContext(Dispatchers.IO) {
                ImageCacheIsMappedCoroutine(this@DefaultImageCacheManager, key).invoke()
            }

            if (isMapped) {
                DraraTixLog.d("Image $key already cached")
            } else {
                withContext(Dispatchers.IO) {
                    // The ParseResult is discarded, so callers cannot tell a failed download from
                    // a success.
                    DownloadAndCacheBitmapCoroutine(this@DefaultImageCacheManager, key).invoke()
                }
            }
        }
    }
}
