/*
 * Both calls name a placement id, which links a banner from getBannerView to a later
 * removeBannerView.
 */
package app.presentation

import android.content.Context
import webview.presenter.BannerView

/** Provides the banner view of an ad placement. */
interface AdViewProvider {
    fun getBannerView(activityContext: Context, viewModelReceiver: String, placementId: String): BannerView

    fun removeBannerView(placementId: String, release: Boolean)
}
