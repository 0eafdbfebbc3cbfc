/*
 * The second guide page gives BaseGuideActivity its texts, image and native ad key. On Next it
 * logs the click and shows the shared interstitial under "inter_htu2", building and loading it
 * first when the holder is still empty. The next page, HelpThreeActivity, opens only from the ad's
 * close callback.
 */
package com.lorvovia.smartcast.ui.help

import android.content.Intent

import ads.InterstitialManager

import ad.callback.InterstitialHolder
import ad.callback.OnCloseForwarder
import ad.callback.OnLoadedForwarder
import ad.callback.UnitCallback

import app.extractor.AnalyticsLogger

import guide.BaseGuideActivity
import com.lorvovia.smartcast.R

class HelpTwoActivity : BaseGuideActivity() {
    override val titleRes = R.string.guide_two_title

    override val subtitleRes = R.string.guide_two_subtitle

    override val imageRes = R.drawable.guide_two

    override val nativeKey: String = "native_htu2"

    override val isNativeEnabled: Boolean = true

    override fun onNextClick() {
        AnalyticsLogger.logEvent("Guide2PageClick")
        // This page is finished first and the third page started after it, so Back from the third
        // page does not return here.
        val onClose = {
            finish()
            startActivity(Intent(this, HelpThreeActivity::class.java))
        }
        // Create the shared interstitial and start loading it on first use.
        if (InterstitialHolder.instance == null) {
            val onLoaded = UnitCallback
            // When the first page has already run, the holder is filled and this creation and load
            // are skipped entirely.
            if (InterstitialHolder.instance == null) {
                InterstitialHolder.instance =
                    InterstitialManager(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", R.layout.dialog_loading, "INTERSTITIAL")
            }
            val ad = InterstitialHolder.instance
            if (ad != null) {
                ad.load(OnLoadedForwarder(onLoaded))
            }
        }
        // The placement key passed to show tells this page's showing apart from those of the other
        // guide pages.
        val ad = InterstitialHolder.instance
        if (ad != null) {
            ad.show(this, "inter_htu2", OnCloseForwarder(onClose))
        }
    }

    override fun onPageViewed() {
        AnalyticsLogger.logEvent("Guide2PageView")
    }
}
