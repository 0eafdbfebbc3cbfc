/*
 * Downloads the bitmap for a key on the IO dispatcher, stores it through cacheDownloadedBitmap
 * when the download yields one, and wraps the outcome in a ParseResult. The key stays in the
 * manager's inProgress set for the whole call.
 */
package app.media.cache

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads a bitmap and caches it, returning a [ParseResult].
 *
 * Used by: [DefaultImageCacheManager.cacheImage]
 */
internal class DownloadAndCacheBitmapCoroutine(
    private val manager: DefaultImageCacheManager,
    private val key: String
) {
    suspend operator fun invoke(): ParseResult<Bitmap> {
        manager.inProgress.add(key)

        try {
            val bitmap = withContext(Dispatchers.IO) {
                fetchBitmap(manager, key)
            }

            if (bitmap != null) {
                withContext(Dispatchers.IO) {
                    cacheDownloadedBitmap(manager, key, bitmap)
                }
            }

            // A null bitmap from fetchBitmap skips caching and yields Failure.
            return if (bitmap != null) {
                ParseResult.Success(bitmap)
            } else {
                ParseResult.Failure("Failed to download and cache image", 0, null)
            }
        } finally {
            // This runs even when fetching or caching throws, so the key is never left marked in
            // progress.
            manager.inProgress.remove(key)
        }
    }
}
