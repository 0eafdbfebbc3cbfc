package com.lorvovia.smartcast

import android.app.Application
import android.content.IntentFilter
import androidx.multidex.MultiDex
import app.cast.GaidFetcher
import app.extractor.AnalyticsLogger
import app.extractor.LazyFactory
import app.tracking.ReferrerHolder
import app.tracking.ReferrerListener
import app.tracking.SharedCache
import ads.AppLovinHolder
import ads.AppLovinInitListener
import adsconfig.AdProvider
import adsconfig.AdProviderRegistry
import adsconfig.AdsConfig
import app.util.CryptoUtils
import adsdk.AdConfig
import adsdk.AdSdkConfig
import adsdk.AdsManager
import adsdk.AppConfig
import adsdk.InfoLoader
import adsdk.LoadCallback
import adsdk.LoadResultHandler
import adsdk.LoadRunnable
import adsdk.Prefs
import callback.AdCallback
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DIALService
import com.event.sdk.utils.EventHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lorvovia.smartcast.receiver.WifiConnectReceiver
import com.tencent.mmkv.MMKV
import di.appModules
import event.EventInitState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.properties.Delegates
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.Logger2
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import preferences.AppPreferences
import state.SdkInitState
import sync.SyncStarter
import sync.SyncTask
import system.InstalledApps
import util.ActivityLifecycleState
import util.ActivityLifecycleTracker
import util.PreferenceDelegate
import util.StringDecoder

open class App : Application() {

    private val executorService: ExecutorService by LazyFactory.createLazy {
        Executors.newCachedThreadPool()
    }

    private val syncTask by LazyFactory.createLazy { SyncTask() }

    override fun onCreate() {
        instance = this
        DIALService.registerApp("Levak")
        DiscoveryManager.init(applicationContext)
        super.onCreate()
        //初始化MMKV
        MMKV.initialize(applicationInfo.dataDir + "/mmkv/")
        PreferenceDelegate.context = applicationContext

        com.event.sdk.model.InitParams.Builder()
            .setBaseUrl(StringDecoder.decode(""))
            .setSecretKey(StringDecoder.decode(""))
            .setIsShowLog(false)//是否打印日志
            .build()
            .let {
                if (!EventInitState.initialized.getAndSet(true)) {
                    EventHelper.init(it)
                }
            }
        GlobalScope.launch(Dispatchers.IO) { GaidFetcher().fetchGaid() }

        val adSdkBuilder = AdSdkConfig.Builder()
        adSdkBuilder.key1 = StringDecoder.decode("")//设置key1
        adSdkBuilder.key2 = StringDecoder.decode("")//设置key2
        adSdkBuilder.key3 = StringDecoder.decode("")//设置key3
        adSdkBuilder.key4 = "asd"//设置key4
        adSdkBuilder.key5 = "zx"//设置key5
        adSdkBuilder.debug = false
        val adSdkConfig = AdSdkConfig(adSdkBuilder)
        val adCallback = AdCallback()
        if (!SdkInitState.initialized.getAndSet(true)) {
            Prefs.application = this
            Prefs.config = adSdkConfig
            Prefs.adsManager = AdsManager(this)
            Prefs.callback = adCallback
            val appLovinSdk = AppLovinSdk.getInstance(adSdkConfig.key1, AppLovinSdkSettings(this), this)
            AppLovinHolder.sdk = appLovinSdk
            appLovinSdk.setMediationProvider("max")
            AppLovinSdk.initializeSdk(this, AppLovinInitListener())
            val application = Prefs.application
                ?: throw IllegalArgumentException("Please provide a valid Context.")
            val referrerClient = o1.a_2(application)
            ReferrerHolder.client = referrerClient
            referrerClient.c(ReferrerListener())
            val resultHandler = LoadResultHandler(null)
            val infoLoader = InfoLoader(Prefs.application)
            val loadCallback = LoadCallback(resultHandler)
            Thread(LoadRunnable(infoLoader, loadCallback)).start()
            if (SharedCache.customMap == null) {
                val json = Prefs.getPreferences().getString("ad_sdk_custom_map_json", "")
                val gson = Gson()
                var map: Map<*, *> = HashMap<Any, Any>()
                try {
                    // Falls back to an empty map when the stored JSON is empty
                    map = gson.fromJson(json, map.javaClass) ?: HashMap<Any, Any>()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                SharedCache.customMap = map
            }
            Logger2.log("initCustomMap:" + SharedCache.customMap)
        }

        AdConfig.initialCount = 0
        AdConfig.intervalMillis = 2000
        AdConfig.offset = 0
        AdConfig.step = 1

        AppConfig.enabled = true
        AppConfig.debug = false
        AppConfig.testMode = false
        AppConfig.logEnabled = false
        AdsManager(this)
        AdsConfig.AdProviderConfigBuilder(null).apply {
            if (utils == null) {
                utils = CryptoUtils()
            }
        }.let { AdProviderRegistry.providers.add(AdProvider(AdsConfig(it))) }

        MultiDex.install(this@App)

        startKoin{
            androidContext(this@App)
            modules(appModules)
        }
        if (ActivityLifecycleState.initialized.compareAndSet(false, true)) {
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        }
        try {
            executorService.execute(syncTask)
            SyncStarter(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        registerReceiver(WifiConnectReceiver(), IntentFilter("android.net.wifi.STATE_CHANGE"))

        // facebook install
        if (InstalledApps.find("com.facebook.katana") != null
                || InstalledApps.find("com.facebook.lite") != null) {
            if (!AppPreferences.isUploadInstallFb) {
                AnalyticsLogger.logEvent("install_fb")
                AppPreferences.isUploadInstallFb = true
            }
        }
        setupFbs()
    }

    private fun setupFbs() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    companion object {
        private val instanceRef = Delegates.notNull<App>()
        var instance: App by instanceRef
            private set
    }

}
