/*
 * Returns the in-memory entry when its get() gives a bitmap, and otherwise falls back to
 * loadCachedBitmap, all on the IO dispatcher.
 */
package app.media.cache

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getBitmapFromCache(cacheManager: ImageCacheManager, url: String): Bitmap? =
    withContext(Dispatchers.IO) {
        cacheManager.memoryCache[url]?.get()
            ?: withContext(Dispatchers.IO) { cacheManager.loadCachedBitmap(url) }
    }
