/*
 * Handles a click on a web list entry. It logs a WebPageClick analytics event with code 2, then
 * shows an interstitial, passing the open-page action wrapped in OnCloseForwarder. The shared
 * InterstitialHolder instance is created and told to load only while it is still null, which is
 * the first click.
 */
package ui

import ad.callback.InterstitialHolder
import ad.callback.OnCloseForwarder
import ad.callback.OnLoadedForwarder
import ad.callback.UnitCallback
import ads.InterstitialManager
import android.os.Bundle
import app.extractor.AnalyticsLogger
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.ui.web.WebListActivity

internal class WebItemClickListener(private val activity: WebListActivity) : (String) -> Unit {
    override operator fun invoke(webPath: String) {
        val bundle = Bundle()
        bundle.putInt("code", 2)
        AnalyticsLogger.logEvent("WebPageClick", bundle)
        val openWebPage = OpenWebPageAction(activity, webPath)
        // Create and load the interstitial on first use
        if (InterstitialHolder.instance == null) {
            if (InterstitialHolder.instance == null) {
                InterstitialHolder.instance =
                        InterstitialManager(activity, "YOUR_AD_UNIT_ID", R.layout.dialog_loading, "INTERSTITIAL")
            }
            InterstitialHolder.instance?.load(OnLoadedForwarder(UnitCallback))
        }
        // Runs on every click, including the first, right after loading has been requested.
        InterstitialHolder.instance?.show(activity, "inter_web_list", OnCloseForwarder(openWebPage))
    }
}
