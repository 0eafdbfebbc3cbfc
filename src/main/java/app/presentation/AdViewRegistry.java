package app.presentation;

import android.content.Context;

import app.browser.BrowserState;
import app.browser.BrowserViewModel;
import app.browser.BrowserViewModelFactory;
import app.browser.BrowserViewModelImpl;
import app.eventbus.EventBus;
import app.eventbus.Subscription;
import app.eventbus.AnalyticsLogger;
import app.js.JsEngine;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import lifecycle.LifecycleEventAdapter;
import webview.presenter.BannerView;
import webview.presenter.WebViewLoader;

/**
 * Registry of banner views and browser view models.
 */
public final class AdViewRegistry implements AdViewProvider {

    public final EventBus eventBus;

    public final JsEngine jsEngine;

    /**
     * Banner views, each keyed by the placement identifier.
     */
    public final Map<String, BannerView> bannerViews;

    /**
     * Browser view models, each keyed by the view model target.
     */
    public final Map<String, BrowserViewModel> browserViewModels;

    public final CoroutineScope coroutineScope;

    /**
     * Creates a shared view registry.
     *
     * @param eventBus the SDK event bus
     * @param jsEngine
     * @param coroutineScope
     */
    public AdViewRegistry(EventBus eventBus, JsEngine jsEngine, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.eventBus = eventBus;
        this.jsEngine = jsEngine;
        this.coroutineScope = coroutineScope;
        this.bannerViews = new LinkedHashMap();
        this.browserViewModels = new LinkedHashMap();
    }

    /**
     * Gets or creates a view associated with an ad placement.
     *
     * <p>An existing {@link BannerView} is returned if registered; otherwise a new instance is
     * created and registered before it is returned.
     *
     * @param activityContext   application context
     * @param viewModelReceiver
     * @param placementId       ad placement ident
     * @return banner view instance
     */
    @Override
    public BannerView getBannerView(Context activityContext, String viewModelReceiver, String placementId) {
        // Views are keyed only by placementId, so when a view already exists, the context and
        // viewModelReceiver of this call are ignored.
        BannerView bannerView = this.bannerViews.get(placementId);
        if (bannerView == null) {
            BannerView adView = new BannerView(activityContext);
            WebViewLoader.DefaultImpls.load$default(adView, viewModelReceiver, placementId, 4);
            // The view is loaded before it is registered, and stays registered until
            // removeBannerView drops it.
            this.bannerViews.put(placementId, adView);
            bannerView = adView;
        }

        return bannerView;
    }

    /**
     * Removes a banner view from the registry and optionally also destroys it.
     *
     * @param placementId optional placement ident
     * @param release     whether to destroy the view before removing it
     */
    @Override
    public void removeBannerView(String placementId, boolean release) {
        // Without release the view is only removed from the registry, and destroying it is left to
        // the caller. An unknown placement does nothing.
        if (release) {
            BannerView bannerView = this.bannerViews.get(placementId);
            if (bannerView != null) {
                bannerView.destroy();
            }
        }

        this.bannerViews.remove(placementId);
    }

    /**
     * Gets or creates a browser view model associated with a view model target.
     *
     * @param webFactory       browser view model factory
     * @param viewModelScript  key of the event flow on the event bus
     * @param viewModelTarget  view model target
     * @return browser view model
     */
    public BrowserViewModel getBrowserViewModel(BrowserViewModelFactory webFactory, String viewModelScript, String viewModelTarget) {
        // Models are cached by viewModelTarget, so on later calls webFactory and viewModelScript
        // are not used.
        BrowserViewModel viewModel = browserViewModels.get(viewModelTarget);
        if (viewModel == null) {
            kotlinx.coroutines.flow.Flow<BrowserState> eventFlow = eventBus.stateFlow(viewModelScript);
            Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
            // For target "t1" this gives HYPRPresentationController.bindBrowserViewModel('t1');
            String bindScript = "HYPRPresentationController.bindBrowserViewModel('" + viewModelTarget + "');";
            String destroyScript = "HYPRPresentationController.destroyBaseViewModel";
            // The bridge evaluates the bind script in its constructor, so binding happens before
            // the view model is built.
            ViewModelBridge adViewModel = new ViewModelBridge(jsEngine, 3, bindScript, destroyScript);

            LifecycleEventAdapter lifecycleAdapter = new LifecycleEventAdapter(adViewModel, coroutineScope);

            Subscription subscription = AnalyticsLogger.attach(eventFlow, coroutineScope);

            viewModel = new BrowserViewModelImpl(
                    webFactory,
                    viewModelScript,
                    eventFlow,
                    viewModelTarget,
                    jsEngine,
                    coroutineScope,
                    adViewModel,
                    lifecycleAdapter,
                    subscription);

            // Stored only after construction succeeds, so a throw during binding leaves no entry.
            browserViewModels.put(viewModelTarget, viewModel);
        }

        return viewModel;
    }
}
