package app.media.cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks if an image is already in cache (memory or disk).
 * Used by: [DefaultImageCacheManager.cacheImage]
 */
internal class ImageCacheIsMappedCoroutine(
    private val cache: DefaultImageCacheManager,
    private val key: String
) {
    suspend operator fun invoke(): Boolean {
        // A memory hit returns at once, without touching disk.
        if (cache.memoryCache.containsKey(key)) {
            return true
        }
        // The file lookup runs on the IO dispatcher so main-thread callers are not blocked.
        val diskFile = withContext(Dispatchers.IO) {
            diskFileFor(cache, key)
        }
        return diskFile.exists()
    }
}
