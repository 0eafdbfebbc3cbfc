/*
 * Assembles the SDK's shared services into one dependency container and builds per-ad objects from
 * them. Every service is a constructor parameter with a default, so a caller can inject any one of
 * them while the rest are wired automatically. The defaults share one CoroutineScope, one
 * JsEngine, one ThreadAssert and one NetworkController across the components that take them. The
 * three factory methods combine caller-supplied values with the module's scope and services to
 * produce loaders and an AdViewModel. They create fresh per-ad state on each call rather than
 * caching it.
 */
package core

import ad.Ad
import ad.AdDisplayOptions
import ad.RequiredInformation
import adevents.AdEvent
import android.content.Context
import android.os.Build
import android.os.PowerManager
import app.events.AdTracker
import app.events.DefaultErrorReporter
import app.events.DefaultEventController
import app.events.DefaultParameterController
import app.events.ErrorReporter
import app.events.EventController
import app.events.ParameterController
import app.draratix.coroutines.ViewComponents
import app.draratix.coroutines.ViewDependencies
import app.media.cache.ConsoleLog
import app.media.cache.DefaultImageCacheManager
import app.media.cache.DefaultStorePictureManager
import app.media.cache.ImageCacheManager
import app.media.cache.NativeTimerBridge
import app.media.cache.StorePictureManager
import app.media.cache.TimerController
import app.presentation.AdLifecycle
import app.presentation.AdPresentationSource
import app.presentation.DefaultPresenterFactory
import app.presentation.PresenterFactory
import app.query.DefaultPreloadedVastData
import app.query.ParameterCollector
import app.query.ParameterSource
import app.query.PlatformData
import app.query.PreloadedVastData
import app.tracking.EventReporter
import app.tracking.UiComponents
import bidding.BiddingController
import bidding.DefaultBiddingController
import com.draratix.android.sdk.assert_.DefaultThreadAssert
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.consent.ConsentStatus
import com.draratix.android.sdk.powersavemode.DefaultPowerSaveModeListener
import connectivity.ConnectionInfo
import consent.ConsentController
import consent.DefaultConsentController
import eventbus.DefaultEventBus
import eventbus.EventBus
import initialization.DefaultInitializationController
import initialization.DefaultUpdateController
import initialization.InitializationController
import initialization.UpdateController
import js.DefaultJsEngine
import js.JsEngine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.plus
import network.DefaultJsNetworkController
import network.DefaultNetworkConnectionMonitor
import network.DefaultNetworkController
import network.JsNetworkController
import network.LegacyNetworkConnectionMonitor
import network.NetworkConnectionMonitor
import network.NetworkController
import placement.DefaultPlacementController
import placement.PlacementController
import powersave.PowerSaveModeListener
import preferences.DefaultPreferenceController
import preferences.LocalStorageController
import preferences.PreferenceController
import preload.CacheController
import preload.DefaultCacheController
import preload.DefaultRequestParameterManager
import preload.JsEvaluatorImpl
import preload.MraidController
import preload.PreloadController
import preload.RequestParameterManager
import presenter.AdPresenter
import state.AdViewState
import statemachine.AdStateMachine
import viewmodel.AdViewModel
import viewmodel.defaultScope

/**
 * Kotlin evaluates default arguments left to right, so a default may only refer to parameters
 * declared above it. Moving a parameter above one it reads, such as platformData above
 * connectionInfo or placementController above preloadedMraidData, stops compilation. Parameters
 * without val, such as connectionInfo, localStorageController, parameterController,
 * timerController and jsNetworkController, are built during construction but are not kept as
 * properties. The error reporter is registered with threadAssert only inside its own default, so
 * injecting a different ErrorReporter skips that registration. consentStatus starts as unknown
 * unless one is given, and adPresenter starts null and is not set anywhere in this class.
 */
internal class AppModule(
    override val context: Context,
    override val distributorId: String,
    override val userId: String,
    override val scope: CoroutineScope = defaultScope() + CoroutineName("DraraTixController"),
    override val threadAssert: ThreadAssert = DefaultThreadAssert(),
    override val networkController: NetworkController = DefaultNetworkController(context),
    connectionInfo: ConnectionInfo = ConnectionInfo(context),
    override val platformData: PlatformData = PlatformData(
        context,
        distributorId,
        userId,
        connectionInfo = connectionInfo
    ),
    override val jsEngine: JsEngine = DefaultJsEngine(Dispatchers.Default),
    override val errorCaptureController: ErrorReporter = DefaultErrorReporter(
        platformData = platformData,
        jsEngine = jsEngine,
        networkController = networkController,
        threadAssert = threadAssert,
        scope = scope
    ).also { threadAssert.setClientErrorController(it) },
    override val powerSaveModeListener: PowerSaveModeListener = DefaultPowerSaveModeListener(
        context,
        context.getSystemService(Context.POWER_SERVICE) as PowerManager,
        scope
    ),
    override val cacheController: CacheController = DefaultCacheController(
        errorCaptureController,
        context,
        networkController,
        scope = scope,
        jsEvaluator = JsEvaluatorImpl(jsEngine),
        threadAssert = threadAssert
    ),
    override val preloadedVastData: PreloadedVastData = DefaultPreloadedVastData(
        cacheController
    ),
    override val initializationController: InitializationController = DefaultInitializationController(
        jsEngine,
        platformData,
        errorCaptureController,
        context,
        scope,
        threadAssert
    ),
    override val mraidController: MraidController = MraidController(
        context,
        errorCaptureController = errorCaptureController,
        scope = scope
    ),
    override val preferenceController: PreferenceController = DefaultPreferenceController(
        context,
        jsEngine,
        scope,
        threadAssert
    ),
    override val consentStatus: ConsentStatus = ConsentStatus.CONSENT_STATUS_UNKNOWN,
    override val consentController: ConsentController = DefaultConsentController(
        jsEngine,
        consentStatus,
        scope
    ),
    override val storageHelper: StorageHelper = DefaultStorageHelper(context),
    localStorageController: LocalStorageController = LocalStorageController(
        context,
        jsEngine
    ),
    preloadedMraidData: ParameterSource = ParameterSource(mraidController),
    override val eventController: EventController = DefaultEventController(
        jsEngine,
        distributorId,
        userId,
        platformData,
        errorCaptureController,
        networkController,
        threadAssert
    ),
    override val placementController: PlacementController
    = DefaultPlacementController(
        jsEngine,
        ParameterCollector(
            platformData,
            preloadedVastData,
            preloadedMraidData
        )
    ),
    parameterController: ParameterController = DefaultParameterController(
        context,
        jsEngine,
        platformData,
        preloadedVastData,
        preloadedMraidData,
        preloadedVastData,
        powerSaveModeListener,
        connectionInfo,
        scope
    ),
    override val imageCacheManager: ImageCacheManager = DefaultImageCacheManager(
        context,
        networkController
    ),
    override val preloadController: PreloadController = PreloadController(
        jsEngine,
        errorCaptureController,
        cacheController,
        mraidController,
        imageCacheManager,
        context,
        scope = scope
    ),
    override val updateController: UpdateController = DefaultUpdateController(
        networkController,
        storageHelper,
        errorCaptureController
    ),
    override var adPresenter: AdPresenter? = null,
    override val storePictureManager: StorePictureManager = DefaultStorePictureManager(),
    override val consoleLog: ConsoleLog = ConsoleLog(jsEngine),
    timerController: TimerController = NativeTimerBridge(
        jsEngine,
        scope
    ),
    jsNetworkController: JsNetworkController = DefaultJsNetworkController(
        networkController,
        jsEngine,
        scope
    ),
    private val biddingController: BiddingController = DefaultBiddingController(jsEngine),
    override val requestParameterManager: RequestParameterManager = DefaultRequestParameterManager(
        jsEngine
    ),
    override val eventBus: EventBus = DefaultEventBus(
        jsEngine,
        scope
    ),
    override val presenterFactory: PresenterFactory = DefaultPresenterFactory(
        eventBus,
        jsEngine,
        scope
    )
) : ApplicationModule {

    // Builds ViewComponents from the given values plus the module's scope. The imageCacheManager,
    // platformData and preloadedVastData parameters shadow the module's properties of the same
    // names, so the caller's instances are used here, not this module's.
    override fun createAdLoader(
        adLifecycle: AdLifecycle?,
        imageCacheManager: ImageCacheManager,
        platformData: PlatformData,
        preloadedVastData: PreloadedVastData,
        displayOptions: AdDisplayOptions?,
        requiredInformation: List<RequiredInformation>
    ): ViewComponents = ViewComponents(
        adLifecycle,
        imageCacheManager,
        platformData,
        preloadedVastData,
        displayOptions,
        requiredInformation,
        scope
    )

    // Like createAdLoader, this binds the caller's lifecycle and display options to the module's
    // shared scope, and nothing is cached between calls.
    override fun createMraidLoader(
        adLifecycle: AdLifecycle?,
        displayOptions: AdDisplayOptions?
    ): ViewDependencies = ViewDependencies(adLifecycle, displayOptions, scope)

    // Wires a new AdViewModel for one ad. Services come from the applicationModule argument,
    // except jsEngine and userId, which are read from this instance. Passing a module other than
    // this one therefore mixes the two sources.
    override fun createPresenter(
        applicationModule: ApplicationModule,
        ad: Ad,
        adLifecycle: AdLifecycle?,
        viewingId: String?,
        placementName: String,
        catalogFrameParams: String,
        adEvents: Flow<out AdEvent>?,
        adTracker: AdTracker?,
        presentationSource: AdPresentationSource?
    ): AdViewModel {
        // create is called once per presenter with the ad's type. distributorId comes from the
        // argument module, while userId and jsEngine come from this one.
        val tracker = AdStateMachine.create(jsEngine, applicationModule.distributorId, userId, ad.type)
        // Events go to the argument module's event controller and run on that module's scope.
        val eventReporter = EventReporter(applicationModule.eventController, applicationModule.scope)
        // Each presenter gets its own view state object.
        val viewState = AdViewState()
        val context = applicationModule.context
        // VERSION_CODES.N is API 24. A device on API 23 gets LegacyNetworkConnectionMonitor, and a
        // device on API 24 or newer gets DefaultNetworkConnectionMonitor. Both are built from the
        // argument module's context.
        val connectionMonitor: NetworkConnectionMonitor =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) LegacyNetworkConnectionMonitor(context)
            else DefaultNetworkConnectionMonitor(context)
        // Each presenter also gets its own UI component holder, created alongside the view state.
        val uiComponents = UiComponents()
        // The arguments are positional, so their order must match PresenterArgs' constructor.
        // Swapping placementName and catalogFrameParams, which are both non-null strings, would
        // still compile but would pass the wrong values.
        val args = PresenterArgs(
            applicationModule,
            ad,
            adLifecycle,
            viewingId,
            placementName,
            catalogFrameParams,
            eventReporter,
            adEvents,
            tracker,
            viewState,
            connectionMonitor,
            uiComponents,
            presentationSource
        )
        // Each call returns a new view model. The module keeps no reference to it, and adPresenter
        // is left untouched.
        return AdViewModel(args)
    }
}
