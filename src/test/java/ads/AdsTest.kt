/*
 * Robolectric tests of the ad layer: interstitial loading and showing, native slots, revenue
 * reporting and the stored ad configuration. Each test builds a real Activity and an AppLovin SDK
 * instance, then drives the managers directly. Results are checked through the events
 * EventCollector records, read back as event/ad_source strings. Main-looper work is paused under
 * Robolectric, so loads finish only when a test idles the looper. tearDown resets the static state
 * the tests change: test mode, the custom map and the native instance.
 */
package ads

import ad.callback.NativeAdManager
import ad.callback.OnCloseForwarder
import ad.callback.OnLoadedForwarder
import adapi.NativeAdProvider
import adsdk.AdConfig
import adsdk.AppConfig
import adsdk.InfoLoader
import adsdk.LoadCallback
import adsdk.LoadResultHandler
import adsdk.LoadRunnable
import adsdk.Prefs
import analytics.session.EventCollector
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.tracking.RevenueTracker
import app.tracking.SharedCache
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.lorvovia.smartcast.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The shared collector is dropped before each test because the tests compare whole event
        // lists.
        EventCollector.instance = null
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The SDK instance is placed in AppLovinHolder before any test builds a manager.
        AppLovinHolder.sdk = AppLovinSdk.getInstance("key", AppLovinSdkSettings(activity), activity)
    }

    @After
    fun tearDown() {
        // Static settings changed by the tests are put back so that one test's map, mode or loader
        // does not leak into the next.
        EventCollector.getInstance().executor.shutdownNow()
        AppConfig.testMode = false
        SharedCache.customMap = null
        NativeAdManager.adInstance = null
    }

    /**
     * Runs every task already queued on the paused main looper, letting pending loads finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** (name, ad_source) of the events collected so far. */
    private fun events(): List<String> {
        val collector = EventCollector.getInstance()
        // An empty task is submitted and awaited as a barrier before the recorded events are read.
        collector.executor.submit {}.get()
        return collector.events.events.map { it.event + "/" + it.data.getString("ad_source") }
    }

    @Test
    fun interstitialLoadFallsBackFromAdmobToMaxAndEndsInNoAd() {
        // With test mode on, the load starts with AdMob; the next test, without test mode, sees
        // only Max requests.
        AppConfig.testMode = true
        val manager = InterstitialManager(activity, "unit_inter", 0, "INTERSTITIAL")
        var finished = 0
        manager.load(OnLoadedForwarder { finished++ })
        // Nothing is reported before the looper runs, so the load is asynchronous.
        assertEquals(0, finished)

        idle()
        // After idling, both networks have failed in order, giving six events in all, and the
        // forwarder has been called twice.
        assertEquals(2, finished)
        assertNull(manager.admobAd)
        assertFalse(manager.loading)
        assertEquals(
            listOf("adRequest/AdMob", "adLoad/AdMob", "adLoadFailed/AdMob", "adRequest/Max", "adLoad/Max", "adLoadFailed/Max"),
            events()
        )
        assertEquals(4, EventCollector.getInstance().events.events[0].data.getInt("ad_type"))
    }

    @Test
    fun showWithNoAdOrPlacementOffClosesAtOnce() {
        val manager = InterstitialManager(activity, "unit_inter", 0, "INTERSTITIAL")
        var closed = 0
        manager.show(activity, "inter_main_icon", OnCloseForwarder { closed++ })
        // With nothing loaded, the close callback runs before show returns; the reload stops short
        // of a failure event because the looper has not been idled.
        assertEquals(1, closed)
        // a reload is started
        assertEquals(listOf("adRequest/Max", "adLoad/Max"), events())

        // A false entry in the custom map for this unit turns it off, so show closes at once and
        // no Max ad is set.
        SharedCache.customMap = mapOf("unit_off" to false)
        val off = InterstitialManager(activity, "unit_off", 0, "INTERSTITIAL")
        off.show(activity, "inter_main_icon", OnCloseForwarder { closed++ })
        assertEquals(2, closed)
        assertNull(off.maxAd)
    }

    @Test
    fun admobAdThatFailsToShowClosesTheCallerAndIsDropped() {
        AppConfig.testMode = true
        val manager = InterstitialManager(activity, "unit_inter", 0, "INTERSTITIAL")
        // A stub ad that reports a show failure through the callback it was given.
        manager.admobAd = object : InterstitialAd() {
            var callback: FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
            override fun setOnPaidEventListener(listener: OnPaidEventListener) {}
            override fun show(activity: Activity) { callback!!.onAdFailedToShowFullScreenContent(AdError(0, "not shown")) }
        }
        var closed = 0
        manager.show(activity, "inter_main_icon", OnCloseForwarder { closed++ })
        // Two seconds of looper time let delayed main-thread work run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, closed)
        assertNull(manager.admobAd)
    }

    @Test
    fun loadedMaxNativeAdIsShownWithItsViews() {
        val loader = NativeAdLoader(activity, "unit_native", "NATIVE")
        NativeAdManager.adInstance = loader
        // load(null) starts a load, and the stub maxAd set afterwards stands in for a finished
        // one.
        loader.load(null)
        loader.maxAd = object : MaxAd {
            override fun getNetworkName() = "AppLovin"
            override fun getPlacement() = "native_main"
            override fun getRevenue() = 0.0
        }
        val container = FrameLayout(activity)
        NativeAdManager.show("native_main", container, R.layout.ad_max_native_small, R.layout.ad_admob_native_main, ShowCallback())
        val adView = container.getChildAt(0) as MaxNativeAdView
        assertTrue(adView.childCount > 0)
    }

    @Test
    fun revenueListenersAddUpRevenue() {
        val before = RevenueTracker.getTotal()
        val manager = InterstitialManager(activity, "unit_inter", 0, "INTERSTITIAL")
        // Values are in millionths: 2,500,000 becomes 2.5 and 750,000 becomes 0.75, so the total
        // rises by 3.25.
        InterstitialRevenueListener(manager, "inter_play").onPaidEvent(AdValue(2_500_000))
        NativePaidListener(NativeAdLoader(activity, "unit_native", "NATIVE")).onPaidEvent(AdValue(750_000))
        assertEquals(before + 3.25, RevenueTracker.getTotal(), 1e-9)
        // The two revenue events are recorded in call order, interstitial first.
        val revenue = EventCollector.getInstance().let { it.executor.submit {}.get(); it.events.events }
        assertEquals(listOf(2.5, 0.75), revenue.map { it.data.getDouble("revenue") })
        assertEquals(listOf("Interstitial", "Native"), revenue.map { it.data.getString("ad_format") })
    }

    /**
     * Counts completions and skips so a test can check which one show reported.
     */
    private class ShowCallback : NativeAdProvider.AdShowCallback {
        var completed = 0
        var skipped = 0
        override fun onComplete() { completed++ }
        override fun onSkipped() { skipped++ }
    }

    @Test
    fun nativeSlotKeepsItsPlaceholderAndCompletesOrIsSkipped() {
        val loader = NativeAdLoader(activity, "unit_native", "NATIVE")
        NativeAdManager.adInstance = loader
        val container = FrameLayout(activity)
        val placeholder = View.inflate(activity, R.layout.admob_interstitial_ad_full, null)
        container.addView(placeholder)

        val shown = ShowCallback()
        // No ad is loaded, yet the slot completes, keeps its placeholder and records the
        // placement, while a Max load starts.
        NativeAdManager.show("native_main", container, R.layout.ad_max_native_small, R.layout.ad_admob_native_main, shown)
        assertEquals(1, shown.completed)
        assertEquals(0, shown.skipped)
        assertSame(placeholder, container.getChildAt(0))
        assertEquals("native_main", loader.placementName)
        // Idling lets that load fail, which adds adLoadFailed/Max.
        idle()
        assertEquals(listOf("adRequest/Max", "adLoad/Max", "adLoadFailed/Max"), events())

        // Turning the placement off makes the next show report a skip instead of a completion.
        SharedCache.customMap = mapOf("native_main" to false)
        val skipped = ShowCallback()
        NativeAdManager.show("native_main", container, R.layout.ad_max_native_small, R.layout.ad_admob_native_main, skipped)
        assertEquals(0, skipped.completed)
        assertEquals(1, skipped.skipped)
    }

    @Test
    fun storedConfigBecomesTheCustomMapTheConfigReads() {
        val app = RuntimeEnvironment.getApplication()
        // Prefs is given the application whose ad_sdk preferences hold the JSON written next.
        Prefs.application = app
        app.getSharedPreferences("ad_sdk", 0).edit()
            .putString("ad_sdk_custom_map_json", """{"inter_main_icon":false,"admob_inter":"ca-unit","unit_x":"false"}""").commit()
        // run is called on the test thread, so the map is loaded before the assertions run.
        LoadRunnable(InfoLoader(app), LoadCallback(LoadResultHandler(null))).run()

        // Missing keys fall back: a boolean to its default, a string to "", and isEnabled to true;
        // the string "false" disables unit_x just as a real false would.
        assertFalse(AppConfig.getBoolean("inter_main_icon", true))
        assertTrue(AppConfig.getBoolean("inter_main_tv", true))
        assertEquals("ca-unit", AdConfig.getString("admob_inter"))
        assertEquals("", AdConfig.getString("admob_native"))
        assertFalse(AdConfig.isEnabled("unit_x"))
        assertTrue(AdConfig.isEnabled("native_main"))
        assertFalse(AdConfig.isAdmobEnabled())
    }
}
