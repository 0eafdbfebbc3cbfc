package preload

/**
 * Coroutine for removing ad from asset cache entry
 */
internal class AdAssetRemover(
    private val controller: CacheController,
    private val adKey: String
) {

    /**
     * Remove ad from assets preloaded ads list
     * delete asset cache entry if no more ads to preload
     *
     * Note that this a suspend function and should be invoked from a coroutine scope.
     */
    suspend fun removeAdFromAsset() {
        // The entry is looked up by the ad key, and that key is then dropped from its offers.
        // Nothing happens when there is no entry.
        controller.getEntry(adKey)?.let {
            it.preloadedOffers.remove(adKey)
            // The entry is deleted only once no preloaded offer refers to it.
            if (it.preloadedOffers.isEmpty()) {
                controller.deleteEntry(it)
            }
        }
    }
}
