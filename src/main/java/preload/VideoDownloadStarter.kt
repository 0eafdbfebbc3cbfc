package preload

import app.media.cache.downloadVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.CacheEntry

/**
 * Coroutine that starts a video download if the video has not been successfully cached.
 */
internal class VideoDownloadStarter(
    private val asset: CacheEntry,
    private val controller: CacheController
) {

    /**
     * Starts download of a video asset.
     *
     * This is a suspend function and should be called from a coroutine.
     */
    suspend fun startVideoDownload() {
        // cacheComplete is set only after a playable download, so finished assets are never
        // fetched again.
        if (asset.cacheComplete) return

        val videoCacheManager = controller.videoCacheManager

        // Download the video and await the result.
        val result = withContext(Dispatchers.IO) {
            downloadVideo(this, asset.mediaAssetUrl, videoCacheManager)
        }
        // Process the result on the controller coroutine scope.
        withContext(controller.scope.coroutineContext) {
            // Entry changes are applied on the controller scope's context. The handler's retry
            // flag is dropped here.
            VideoDownloadResultHandler(result, asset, controller).handle()
        }
    }
}
