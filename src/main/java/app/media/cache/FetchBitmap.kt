/*
 * Downloads an image URL through the cache manager's network controller and decodes the body
 * straight into a Bitmap, trying again on failure. It returns the first bitmap decoded, or null.
 */
package app.media.cache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.draratix.android.sdk.utility.DraraTixLog
import qb.NetworkResult

internal suspend fun fetchBitmap(cacheManager: ImageCacheManager, url: String): Bitmap? {
    DraraTixLog.d("---fetchBitmap($url)")

    // Because the do-while body runs before the decrement, a value of 3 gives at most three
    // requests, and 0 or less still gives one.
    var retries = cacheManager.maxConcurrentDownloads
    var result: Bitmap? = null
    // Retry until a bitmap is decoded or the attempts run out
    do {
        val networkResult =
            cacheManager.networkController.getRequest(url = url, bodyDecoder = { stream ->
                stream.use { BitmapFactory.decodeStream(it) }
            })
        // decodeStream can return null for data it cannot decode, which leaves result null and
        // starts another attempt.
        if (networkResult is NetworkResult.Success && networkResult.isResponseCodeSuccessful()) {
            result = networkResult.value
        } else {
            DraraTixLog.e("error fetching bitmap $url")
        }
    } while (--retries > 0 && result == null)

    return result
}
