package app.media.cache

import app.events.ErrorSink
import network.NetworkController
import preload.DiskStoreImpl

/** What a video download needs: the asset store, the HTTP client and the error reporter. */
class VideoCacheManagerImpl(
    val diskStore: DiskStoreImpl,
    val networkController: NetworkController,
    val errorReporter: ErrorSink
) {
    /** A finished download is playable when its file holds data. */
    fun finishVideoDownload(cacheKey: String): Boolean = diskStore.fileSize(cacheKey) > 0
}
