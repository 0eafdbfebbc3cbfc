/*
 * An interface only, with no state and no required call order; implementations supply every value.
 * Most members are accessors with no parameters, each returning one object. The methods with
 * parameters return ViewComponents, ViewDependencies and AdViewModel from the values they are
 * given. Several members share a letter and differ only in parameters, so which one a call reaches
 * depends on its argument list.
 */
package eb;

import android.content.Context;
import ad.Ad;
import ad.AdDisplayOptions;
import adevents.AdEvent;
import app.draratix.coroutines.ViewComponents;
import app.draratix.coroutines.ViewDependencies;
import app.eventbus.EventBus;
import app.events.AdTracker;
import app.events.ErrorReporter;
import app.events.EventController;
import app.js.JsEngine;
import app.media.cache.ConsoleLog;
import app.media.cache.ImageCacheManager;
import app.media.cache.StorePictureManager;
import app.network.NetworkController;
import app.presentation.AdLifecycle;
import app.presentation.AdPresentationSource;
import app.presentation.AdViewProvider;
import app.query.PlatformData;
import app.query.PreloadedVastData;
import app.tracking.EventReporter;
import app.tracking.UiComponents;
import consent.ConsentController;
import core.ApplicationModule;
import core.StorageHelper;
import initialization.InitializationController;
import initialization.UpdateController;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import network.NetworkConnectionMonitor;
import placement.PlacementController;
import powersave.PowerSaveModeListener;
import preferences.PreferenceController;
import preload.CacheController;
import preload.MraidController;
import preload.PreloadController;
import preload.RequestParameterManager;
import presenter.AdPresenter;
import state.AdViewState;
import viewmodel.AdViewModel;
import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.consent.ConsentStatus;
import java.util.List;

/**
 * The offer SDK's module interface: its object graph (ApplicationModule's values) joined with one
 * presenter's arguments (PresenterArgs), and the module's three factories. Only the members that
 * DelegatingAdComponent forwards.
 */
public interface b0_2 {
  CacheController A();

  JsEngine B();

  PowerSaveModeListener C();

  ConsentController D();

  AdPresentationSource F();

  InitializationController G();

  AdViewProvider H();

  MraidController I();

  ConsentStatus J();

  Ad K();

  StorePictureManager L();

  UpdateController M();

  PlacementController N();

  PreloadController O();

  CoroutineScope P();

  /**
   * The last parameter is a raw List, so its element type is not checked at compile time.
   */
  ViewComponents a(AdLifecycle adLifecycle, ImageCacheManager imageCacheManager, PlatformData platformData, PreloadedVastData preloadedVastData, AdDisplayOptions displayOptions, List requiredInformation);

  /**
   * Shares its name with the six-parameter method; a call with no arguments reaches this one.
   */
  RequestParameterManager a();

  AdPresenter b();

  ViewDependencies b(AdLifecycle adLifecycle, AdDisplayOptions displayOptions);

  ImageCacheManager c();

  AdTracker d();

  /**
   * Takes a presenter and returns nothing; it shares its name with the accessor returning
   * AdTracker.
   */
  void d(AdPresenter holder);

  /**
   * The event flow, tracker and presentation source it takes have the same types that o, d and F
   * return, so a caller may pass those values or others.
   */
  AdViewModel e(ApplicationModule applicationModule, Ad ad, AdLifecycle adLifecycle, String viewingId, String placementName, String catalogFrameParams, Flow<? extends AdEvent> adEvents, AdTracker adTracker, AdPresentationSource adPresentationSource);

  NetworkController e();

  EventReporter g();

  /**
   * One of five String accessors here; the others are h, x, y and z.
   */
  String getPlacementName();

  String h();

  ConsoleLog i();

  Context j();

  PreferenceController k();

  NetworkConnectionMonitor l();

  AdLifecycle m();

  StorageHelper n();

  Flow<? extends AdEvent> o();

  PlatformData p();

  ErrorReporter q();

  ThreadAssert r();

  EventBus s();

  PreloadedVastData t();

  AdViewState u();

  UiComponents v();

  EventController w();

  String x();

  String y();

  String z();
}
