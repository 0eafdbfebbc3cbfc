/*
 * Looks up one URL through an ImageCacheManager. The mapping check and any download run on the IO
 * dispatcher through the two private helpers, and a null from the cache read becomes a Failure.
 */
package app.media.cache

import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun retrieveBitmap(cacheManager: ImageCacheManager, url: String): ParseResult<*> {

    DraraTixLog.d("fetching [$url]")

    // Unmapped URLs are downloaded and cached; mapped ones are read from the cache, where a miss
    // becomes a Failure with code 0.
    if (!isMapped(cacheManager, url)) {
        return downloadAndCacheBitmap(cacheManager, url)
    }

    // The return type is ParseResult<*>, so callers must check the subtype before they use value.
    return getBitmapFromCache(cacheManager, url)?.let {
        ParseResult.Success(it)
    } ?: run {
        ParseResult.Failure("Failed to retrieve image from cache", 0, null)
    }
}

/**
 * Both helpers move their work to the IO dispatcher, so the blocking work does not run on the
 * caller's dispatcher.
 */
private suspend fun isMapped(cacheManager: ImageCacheManager, url: String) =
    withContext(Dispatchers.IO) { cacheManager.isMapped(url) }

private suspend fun downloadAndCacheBitmap(
    cacheManager: ImageCacheManager,
    url: String
) = withContext(Dispatchers.IO) { cacheManager.fetchAndCacheBitmap(url) }
