/*
 * The last guide page gives BaseGuideActivity its texts, image and native ad key. On Next it logs
 * the click and opens MainActivity only when this is the first launch, then always closes itself.
 */
package com.lorvovia.smartcast.ui.help

import android.content.Intent

import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.ui.main.MainActivity

import app.extractor.AnalyticsLogger

import guide.BaseGuideActivity

import preferences.AppPreferences

class HelpFourActivity : BaseGuideActivity() {
    override val titleRes = R.string.guide_four_title

    override val subtitleRes = R.string.guide_four_subtitle

    override val imageRes = R.drawable.guide_four

    override val nativeKey: String = "native_htu4"

    override val isNativeEnabled: Boolean = true

    override fun onNextClick() {
        AnalyticsLogger.logEvent("Guide4PageClick")
        // The flag is cleared right after starting MainActivity, so later passes through the guide
        // just finish back to the screen below.
        if (AppPreferences.firstLaunch) {
            startActivity(Intent(this, MainActivity::class.java))
            AppPreferences.firstLaunch = false
        }
        finish()
    }

    override fun onPageViewed() {
        AnalyticsLogger.logEvent("Guide4PageView")
    }
}
