package preload

import app.events.ErrorReporter
import com.draratix.android.sdk.utility.DraraTixLog

/**
 * Coroutine that removes assets from the disk by the provided asset key.
 */
internal class DiskAssetRemover(
    private val assetKey: String,
    private val controller: CacheController
) {
    /**
     * Attempts to remove the asset identified by [assetKey]
     *
     * Note that this a suspend function and should be invoked from a coroutine scope.
     */
    suspend fun removeAssetFromDiskByAssetKey() {
        DraraTixLog.d("Removing asset from disk with key: $assetKey")

        // A failed removal is logged and reported, not thrown, so the caller carries on. The
        // reported codes are passed as they stand.
        if (!(controller.diskStore as DiskStoreImpl).removeAsset(assetKey)) {
            ("There was an error removing the asset with assetKey: $assetKey").let {
                DraraTixLog.e(it)
                (controller.errorReporter as ErrorReporter).reportError(
                    15,
                    it,
                    4
                )
            }
        }
    }
}
