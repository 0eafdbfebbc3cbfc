/*
 * Declares the SDK's shared dependencies as properties, so one implementation can be passed around
 * and each consumer reads the controllers it needs. Every member is read-only except adPresenter.
 * Three factory methods build objects for each ad: one returns ViewComponents, createMraidLoader
 * returns ViewDependencies, and createPresenter returns an AdViewModel.
 */
package core

import ad.Ad
import ad.AdDisplayOptions
import ad.RequiredInformation
import adevents.AdEvent
import android.content.Context
import app.draratix.coroutines.ViewComponents
import app.draratix.coroutines.ViewDependencies
import app.events.AdTracker
import app.events.ErrorReporter
import app.events.EventController
import app.media.cache.ConsoleLog
import app.media.cache.ImageCacheManager
import app.media.cache.StorePictureManager
import app.presentation.AdLifecycle
import app.presentation.AdPresentationSource
import app.presentation.PresenterFactory
import app.query.PlatformData
import app.query.PreloadedVastData
import bidding.BiddingController
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.consent.ConsentStatus
import consent.ConsentController
import eventbus.EventBus
import initialization.InitializationController
import initialization.UpdateController
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import network.NetworkController
import placement.PlacementController
import powersave.PowerSaveModeListener
import preferences.PreferenceController
import preload.CacheController
import preload.MraidController
import preload.PreloadController
import preload.RequestParameterManager
import presenter.AdPresenter
import viewmodel.AdViewModel

/** The SDK's object graph: every controller, shared by the facade and the presenters. */
internal interface ApplicationModule {
    val context: Context
    val distributorId: String
    val userId: String
    val scope: CoroutineScope
    val threadAssert: ThreadAssert
    val networkController: NetworkController
    val platformData: PlatformData
    val jsEngine: JsEngine
    val errorCaptureController: ErrorReporter
    val powerSaveModeListener: PowerSaveModeListener
    val cacheController: CacheController
    val preloadedVastData: PreloadedVastData
    val initializationController: InitializationController
    val mraidController: MraidController
    val preferenceController: PreferenceController
    val consentStatus: ConsentStatus
    val consentController: ConsentController
    val storageHelper: StorageHelper
    val eventController: EventController
    val placementController: PlacementController
    val imageCacheManager: ImageCacheManager
    val preloadController: PreloadController
    val updateController: UpdateController
    /**
     * The only mutable member, and nullable, so readers must handle the case where no presenter is
     * set.
     */
    var adPresenter: AdPresenter?
    val storePictureManager: StorePictureManager
    val consoleLog: ConsoleLog
    val requestParameterManager: RequestParameterManager
    val eventBus: EventBus
    val presenterFactory: PresenterFactory

    /**
     * The caches, platform data and preloadedVastData are taken as arguments rather than read from
     * this module's properties of the same types, so a caller may pass other instances.
     */
    fun createAdLoader(
        adLifecycle: AdLifecycle?,
        imageCacheManager: ImageCacheManager,
        platformData: PlatformData,
        preloadedVastData: PreloadedVastData,
        displayOptions: AdDisplayOptions?,
        requiredInformation: List<RequiredInformation>
    ): ViewComponents

    /**
     * adLifecycle and displayOptions may both be null.
     */
    fun createMraidLoader(adLifecycle: AdLifecycle?, displayOptions: AdDisplayOptions?): ViewDependencies

    /**
     * It takes an ApplicationModule argument even though it is a member of one, so a presenter can
     * be built against a different module. adLifecycle, viewingId, adEvents, adTracker and
     * presentationSource may be null, while placementName and catalogFrameParams are required
     * strings.
     */
    fun createPresenter(
        applicationModule: ApplicationModule,
        ad: Ad,
        adLifecycle: AdLifecycle?,
        viewingId: String?,
        placementName: String,
        catalogFrameParams: String,
        adEvents: Flow<out AdEvent>?,
        adTracker: AdTracker?,
        presentationSource: AdPresentationSource?
    ): AdViewModel
}
