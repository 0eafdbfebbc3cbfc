/*
 * Clears the module's cache, throwing ClassCastException unless it's a DefaultCacheController.
 */
package core

import preload.DefaultCacheController

internal suspend fun clearCache(controller: DraraTixController) {
    (controller.applicationModule.cacheController as DefaultCacheController).clear()
}
