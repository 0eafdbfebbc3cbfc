package ad.callback

import android.app.Activity
import android.widget.FrameLayout
import adapi.NativeAdProvider
import adconfig.AdConfig
import adconfig.AppConfig
import adconfig.ErrorReporter
import ads.NativeAdLoader
import app.tracking.DeviceCheck
import lifecycle.ActivityTracker
import sdk.SdkState

object NativeAdManager {

    var adInstance: NativeAdProvider? = null

    fun load(activity: Activity, placementId: String, callback: () -> Unit) {
        if (adInstance == null) {

            adInstance = NativeAdLoader(
                activity,
                placementId,
                "NATIVE"
            )
        }

        (adInstance as NativeAdLoader?)?.load(object : NativeAdProvider.AdLoadCallback {

            override fun onLoaded() {
                callback.invoke()
            }

            override fun onFailed() {

            }

        })
    }

    fun show(
        placementID: String,
        container: FrameLayout,
        layoutId: Int,
        templateId: Int,
        callback: NativeAdProvider.AdShowCallback
    ) {
        if (adInstance == null) {
            ActivityTracker.currentActivityRef?.get()?.let {
                load(it,"") {}
            }
        }

        (adInstance as NativeAdLoader?)?.let {
            it.maxLayoutId = layoutId
            it.templateLayoutId = templateId
            it.showListener = callback
            it.placementId = placementID
            try {
                if (AppConfig.isEnabled(it.unitId) && AdConfig.getBoolean(it.placementId, true)) {
                    // AdMob is used when it is enabled, allowed and already loaded, or when it is forced
                    if (AppConfig.isAdmobEnabled() && AdConfig.getBoolean("admob_show", false) && DeviceCheck.check(it.activity) && it.admobNativeAd != null || AdConfig.forceAdmob) {
                        it.showAdmobNative(container)
                    } else {
                        it.showMaxNative(it.placementId, container)
                    }
                } else {
                    it.showListener?.onSkipped()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (!SdkState.initialized.get()) {
                    throw IllegalArgumentException("Sdk has not init!")
                }
                ErrorReporter.listener?.onError(e)
            }
        }
    }
}
