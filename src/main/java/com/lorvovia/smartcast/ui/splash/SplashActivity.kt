/*
 * Shows the splash screen while the app warms up. createBinding inflates the splash layout and
 * checks that each required view is present. init then logs screen views, creates or reuses an
 * interstitial, an open ad and a native ad through shared holders and starts loading each one. It
 * also starts a countdown, hooks up a click listener and starts TV device discovery. showLoading
 * is a static helper that swaps the start button and icon for the loading row once the binding
 * exists.
 */
package com.lorvovia.smartcast.ui.splash

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.connectsdk.discovery.DiscoveryManager
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.BindingActivity
import bindings.SplashBinding
import ad.callback.OpenAdHolder
import ad.callback.InterstitialHolder
import ad.callback.NativeAdManager
import ad.callback.OnLoadedForwarder
import ads.InterstitialManager
import ads.NativeAdLoader
import app.extractor.AnalyticsLogger
import startup.LoadedCallback
import startup.NativeCallback
import startup.OpenCallback
import startup.SplashClickListener
import startup.SplashCountdown

class SplashActivity : BindingActivity<ViewBinding>() {

    /**
     * Countdown length in milliseconds, handed to SplashCountdown at the end of init; 6000 is six
     * seconds.
     */
    private val splashDelayMs = 6000L

    /**
     * Looks up the views one at a time, nesting each lookup in the one before it. `id` always
     * holds the view being looked up at that moment, so the exception names the first missing one.
     * For example, if ivIcon is absent, the message carries the resource name of R.id.ivIcon.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        var id = R.id.btnStart
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btnStart)
        if (button != null) {
            id = R.id.ivIcon
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIcon)
            if (imageView != null) {
                id = R.id.llLoading
                val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llLoading)
                if (layout != null) {
                    id = R.id.progress
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                    if (progressBar != null) {
                        id = R.id.tvLoading
                        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tvLoading)
                        if (textView != null) {
                            return SplashBinding(view as ConstraintLayout, button, imageView, layout, progressBar, textView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs once the binding exists, since the click listener below reads `binding`.
     */
    override fun init() {
        AnalyticsLogger.logScreen("SplashPageView")
        val loadedCallback = LoadedCallback
        // Each ad is created once and then reused from its holder
        if (InterstitialHolder.instance == null) {
            InterstitialHolder.instance = InterstitialManager(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", R.layout.dialog_loading, "INTERSTITIAL")
        }
        val interstitial = InterstitialHolder.instance
        if (interstitial != null) {
            // The forwarder wraps the shared LoadedCallback and receives this interstitial's load
            // result.
            interstitial.load(OnLoadedForwarder(loadedCallback))
        }
        val openCallback = OpenCallback(this)
        if (OpenAdHolder.instance == null) {
            OpenAdHolder.instance = InterstitialManager(this, "YOUR_OPEN_AD_UNIT_ID", R.layout.dialog_loading, "INTERSTITIAL_OPEN")
        }
        val openInterstitial = OpenAdHolder.instance
        if (openInterstitial != null) {
            // Unlike the interstitial, the open ad's callback is built with this activity.
            openInterstitial.load(OnLoadedForwarder(openCallback))
        }
        val nativeListener = NativeCallback
        if (NativeAdManager.adInstance == null) {
            NativeAdManager.adInstance = NativeAdLoader(this, "YOUR_NATIVE_AD_UNIT_ID", "NATIVE")
        }
        val nativeAd = NativeAdManager.adInstance
        // The holder field is read back and cast to NativeAdLoader so that its load method can
        // take the show-listener adapter.
        if (nativeAd != null) {
            (nativeAd as NativeAdLoader).load(NativeAdManager.ShowListenerAdapter(nativeListener))
        }
        AnalyticsLogger.logScreen("SplashLoadingPageView")
        // The countdown starts only after all three ad loads have been started.
        SplashCountdown(this, splashDelayMs).start()
        (binding as SplashBinding).layout.setOnClickListener(SplashClickListener(this))
        // Device types are registered and the pairing level is set before start(), so discovery
        // begins with both in place.
        DiscoveryManager.getInstance().registerDefaultDeviceTypes()
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON)
        DiscoveryManager.getInstance().start()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so the status bar turns white again each time the screen becomes
        // visible.
        val color = ContextCompat.getColor(this, R.color.white)
        window.setStatusBarColor(color)
    }

    /**
     * The body is empty and super is not called, so the back key does nothing while the splash is
     * showing.
     */
    override fun onBackPressed() {

    }

    companion object {
        /**
         * JvmStatic lets Java callers use SplashActivity.showLoading directly. It hides the start
         * button and icon and shows the loading layout.
         */
        @JvmStatic
        fun showLoading(activity: SplashActivity) {
            (activity.binding as SplashBinding).button.setVisibility(View.GONE)
            (activity.binding as SplashBinding).imageView.setVisibility(View.GONE)
            (activity.binding as SplashBinding).layout.setVisibility(View.VISIBLE)
        }
    }
}
