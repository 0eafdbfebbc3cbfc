/*
 * Keeps one shared native ad loader and sends loading and showing through it, with both methods
 * sharing the adInstance field. load creates the loader on first use and starts loading it, and it
 * calls the callback only on success. show copies the layout ids, listener and placement name onto
 * that loader. It then picks the AdMob or MAX rendering path, or reports a skip when the placement
 * is not allowed.
 */
package ad.callback

import android.app.Activity
import android.widget.FrameLayout
import adapi.NativeAdProvider
import adsdk.AdConfig
import adsdk.AppConfig
import adconfig.ErrorReporter
import ads.NativeAdLoader
import app.tracking.DeviceCheck
import lifecycle.ActivityTracker
import state.SdkInitState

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
        // When there is no loader yet, one is created through load on the currently tracked
        // activity with an empty placement id; if no activity is tracked, nothing below runs.
        if (adInstance == null) {
            ActivityTracker.currentActivityRef?.get()?.let {
                load(it,"") {}
            }
        }

        (adInstance as NativeAdLoader?)?.let {
            it.maxLayoutId = layoutId
            it.templateLayoutId = templateId
            it.showListener = callback
            it.placementName = placementID
            try {
                // Two things must both allow the ad: the ad config for the loader's own placement,
                // and an app setting keyed by the placement name, which defaults to true.
                if (AdConfig.isEnabled(it.placement) && AppConfig.getBoolean(it.placementName, true)) {
                    // AdMob is used when it is enabled, allowed and already loaded, or when it is forced
                    if (AdConfig.isAdmobEnabled() && AppConfig.getBoolean("admob_show", false) && DeviceCheck.isRealDevice(it.activity) && it.admobAd != null || AppConfig.testMode) {
                        it.showAdmobNative(container)
                    } else {
                        it.showMaxNative(it.placementName, container)
                    }
                } else {
                    it.showListener?.onSkipped()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Errors raised before the SDK is initialized are rethrown as
                // IllegalArgumentException; after that they go to the error listener, if one is
                // set.
                if (!SdkInitState.initialized.get()) {
                    throw IllegalArgumentException("Sdk has not init!")
                }
                ErrorReporter.listener?.onError(e)
            }
        }
    }

    /** Turns a function into a load callback that calls it when the ad has loaded. */
    class ShowListenerAdapter(private val onLoaded: () -> Unit) : NativeAdProvider.AdLoadCallback {
        override fun onLoaded() {
            onLoaded.invoke()
        }

        override fun onFailed() {
        }
    }
}
