/*
 * The first guide page gives BaseGuideActivity its title, subtitle, image and native ad key, and
 * reports page views. Next logs the click, makes sure the interstitial kept in InterstitialHolder
 * exists and has started loading, then shows it under the "inter_htu1" placement. This page only
 * moves on through the close callback handed to show.
 */
package com.lorvovia.smartcast.ui.help

import android.content.Intent

import ads.InterstitialManager

import ad.callback.InterstitialHolder
import ad.callback.OnCloseForwarder
import ad.callback.OnLoadedForwarder
import ad.callback.UnitCallback

import app.extractor.AnalyticsLogger

import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.ui.main.MainActivity

import guide.BaseGuideActivity

class HelpOneActivity : BaseGuideActivity() {
    override val titleRes = R.string.guide_one_title

    override val subtitleRes = R.string.guide_one_subtitle

    override val imageRes = R.drawable.guide_one

    override val nativeKey: String = "native_htu1"

    override val isNativeEnabled: Boolean = true

    override fun onNextClick() {
        AnalyticsLogger.logEvent("Guide1PageClick")
        // This runs when the interstitial closes. It starts the main screen, finishes this page
        // and then opens the second guide page.
        val onClose = {
            MainActivity.launch(this)
            finish()
            startActivity(Intent(this, HelpTwoActivity::class.java))
        }
        // Create the shared interstitial and start loading it on first use.
        if (InterstitialHolder.instance == null) {
            val onLoaded = UnitCallback
            // Every guide page reads and fills this same holder, so the manager created here is
            // reused by later pages rather than built again.
            if (InterstitialHolder.instance == null) {
                InterstitialHolder.instance =
                    InterstitialManager(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", R.layout.dialog_loading, "INTERSTITIAL")
            }
            val ad = InterstitialHolder.instance
            if (ad != null) {
                ad.load(OnLoadedForwarder(onLoaded))
            }
        }
        // The holder is read again because the block above may have just filled it.
        val ad = InterstitialHolder.instance
        if (ad != null) {
            ad.show(this, "inter_htu1", OnCloseForwarder(onClose))
        }
    }

    override fun onPageViewed() {
        AnalyticsLogger.logEvent("Guide1PageView")
    }
}
