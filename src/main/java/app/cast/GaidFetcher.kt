/*
 * Reads the advertising id once. The stored flag is set even when the lookup throws or returns
 * nothing, so later calls skip the lookup.
 */
package app.cast

import com.event.sdk.utils.EventHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lorvovia.smartcast.App
import preferences.AppPreferences

/** Passes the advertising id to the event SDK, requesting it only once. */
class GaidFetcher {

    fun fetchGaid() {
        if (!AppPreferences.isRequestGaid) {
            var id: String? = ""

            try {
                // getAdvertisingIdInfo blocks, so fetchGaid must not run on the main thread.
                id = AdvertisingIdClient.getAdvertisingIdInfo(App.instance)?.id
            } catch (e: Exception) {
                e.printStackTrace()
            }

            AppPreferences.isRequestGaid = true

            if (!id.isNullOrEmpty()) {
                EventHelper.setDid(id)
            }
        }
    }
}
