/*
 * Applies one download result to its cache entry and tells the controller what to do next.
 * Failures raise the failure count and may delete the file and start the next download. Successes
 * either mark the entry complete or, if the video is unplayable, delete the file and count a
 * failure, then persist the entry.
 */
package preload

import app.media.cache.VideoDownloadResult
import app.media.cache.VideoDownloadResult.VideoDownloadFailure
import app.media.cache.VideoDownloadResult.VideoDownloadSuccess
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import model.CacheEntry

/**
 * Coroutine that handles the result received after a [app.media.cache.downloadVideo] completes.
 */
internal class VideoDownloadResultHandler(
    private val result: VideoDownloadResult,
    private val asset: CacheEntry,
    private val controller: CacheController
) {

    /**
     * Process the result of a video download coroutine.
     *
     * @return true if the download failed and the asset has not failed more than twice, false otherwise.
     */
    suspend fun handle(): Boolean {
        try {
            when (result) {
                is VideoDownloadFailure -> {
                    DraraTixLog.w("Error caching video for url: ${asset.mediaAssetUrl}")
                    asset.mediaDownloadFailures++
                    if (result.shouldRemoveAsset) {
                        controller.removeAssetFromDisk(asset.mediaAssetUrl)
                        controller.startNextVideoDownload()
                    }

                    // Counts 1 and 2 return true so the caller retries. A third failure gives 3,
                    // starts the next download and falls through to false. With shouldRemoveAsset
                    // set, the next download was already started above, even when true is
                    // returned.
                    if (asset.mediaDownloadFailures <= 2) return true
                    controller.startNextVideoDownload()
                }

                is VideoDownloadSuccess -> {
                    if (result.playable) {
                        DraraTixLog.d("Video successfully cached for url: ${asset.mediaAssetUrl}")
                        asset.length = result.length
                        // The timestamp is UTC with a literal Z suffix.
                        asset.lastCacheDate =
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                Locale.US
                            ).apply {
                                this.timeZone = TimeZone.getTimeZone("UTC")
                            }.format(Date())
                        asset.mediaDownloadFailures = 0
                        asset.cacheComplete = true
                    } else {
                        DraraTixLog.d("Video is not playable for url: ${asset.mediaAssetUrl}")
                        controller.removeAssetFromDisk(asset.mediaAssetUrl)
                        asset.mediaDownloadFailures++
                    }
                    // Playable and unplayable results are both written to disk, so the failure
                    // count and completion flag persist.
                    withContext(Dispatchers.IO) {
                        putVideoToDisk(controller, asset.mediaAssetUrl, asset)
                    }
                }
            }
        } catch (ex: IllegalStateException) {
            // Only IllegalStateException is caught, and it still returns false.
            DraraTixLog.e("Exception while putting video to disk", ex)
        }

        return false
    }
}
