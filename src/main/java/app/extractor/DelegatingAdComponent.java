/*
 * Holds one eb.b0_2 in a public Object field and casts it back on every call. Any method therefore
 * fails with ClassCastException if the field has been reassigned to something else, and with
 * NullPointerException if it is null. The six-argument a and the nine-argument e check some
 * arguments with Intrinsics.checkNotNullParameter before the cast, so a null argument is reported
 * even when the delegate is unusable. Results come back from the delegate unchanged, and nothing
 * is stored apart from the delegate itself.
 */
package app.extractor;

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
import kotlin.jvm.internal.Intrinsics;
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
 * Implementation of {@link eb.b0_2} that forwards every call to a delegate.
 */
public final class DelegatingAdComponent implements eb.b0_2 {
  /**
   * Public and non-final, so callers may swap the target; because the declared type is Object,
   * only the casts in the methods enforce eb.b0_2.
   */
  public Object delegate;

  /**
   * The parameter type ensures an eb.b0_2 at construction, but null is accepted here and only
   * fails at the first forwarded call.
   */
  public DelegatingAdComponent(eb.b0_2 delegate){
    this.delegate = delegate;
  }


  /**
   * The forwarders below each return the delegate's value for the same method, with no checks or
   * caching.
   */
  @Override
  public CacheController A() {
    return ((eb.b0_2) this.delegate).A();
  }

  @Override
  public JsEngine B() {
    return ((eb.b0_2) this.delegate).B();
  }

  @Override
  public PowerSaveModeListener C() {
    return ((eb.b0_2) this.delegate).C();
  }

  @Override
  public ConsentController D() {
    return ((eb.b0_2) this.delegate).D();
  }

  @Override
  public AdPresentationSource F() {
    return ((eb.b0_2) this.delegate).F();
  }

  @Override
  public InitializationController G(){
    return ((eb.b0_2) this.delegate).G();
  }

  @Override
  public AdViewProvider H() {
    return ((eb.b0_2) this.delegate).H();
  }

  @Override
  public MraidController I() {
    return ((eb.b0_2) this.delegate).I();
  }

  @Override
  public ConsentStatus J() {
    return ((eb.b0_2) this.delegate).J();
  }

  @Override
  public Ad K() {
    return ((eb.b0_2) this.delegate).K();
  }

  @Override
  public StorePictureManager L() {
    return ((eb.b0_2) this.delegate).L();
  }

  @Override
  public UpdateController M() {
    return ((eb.b0_2) this.delegate).M();
  }

  @Override
  public PlacementController N() {
    return ((eb.b0_2) this.delegate).N();
  }

  @Override
  public PreloadController O() {
    return ((eb.b0_2) this.delegate).O();
  }

  /**
   * Returns the delegate's scope itself, so work launched on it follows that scope's lifetime, not
   * this wrapper's.
   */
  @Override
  public CoroutineScope P() {
    return ((eb.b0_2) this.delegate).P();
  }

  /**
   * Only imageCacheManager, platformData, preloadedVastData and requiredInformation are
   * null-checked; adLifecycle and displayOptions pass through unchecked.
   */
  @Override
  public ViewComponents a(AdLifecycle adLifecycle, ImageCacheManager imageCacheManager, PlatformData platformData, PreloadedVastData preloadedVastData, AdDisplayOptions displayOptions, List requiredInformation) {
    Intrinsics.checkNotNullParameter(imageCacheManager, "imageCacheManager");
    Intrinsics.checkNotNullParameter(platformData, "platformData");
    Intrinsics.checkNotNullParameter(preloadedVastData, "preloadedVastData");
    Intrinsics.checkNotNullParameter(requiredInformation, "requiredInformation");
    return ((eb.b0_2) this.delegate).a(adLifecycle, imageCacheManager, platformData, preloadedVastData, displayOptions, requiredInformation);
  }

  /**
   * Overload of a with no arguments; Java chooses between it and the six-argument a by argument
   * count.
   */
  @Override
  public RequestParameterManager a() {
    return ((eb.b0_2) this.delegate).a();
  }

  @Override
  public AdPresenter b() {
    return ((eb.b0_2) this.delegate).b();
  }

  /**
   * Unlike the six-argument a, neither argument is checked, so adLifecycle and displayOptions
   * reach the delegate even when null.
   */
  @Override
  public ViewDependencies b(AdLifecycle adLifecycle, AdDisplayOptions displayOptions){

    return ((eb.b0_2) this.delegate).b(adLifecycle,displayOptions);
  }

  @Override
  public ImageCacheManager c() {
    return ((eb.b0_2) this.delegate).c();
  }

  @Override
  public AdTracker d() {
    return ((eb.b0_2) this.delegate).d();
  }

  /**
   * The only void forwarder; whatever the delegate does with holder is not observed here.
   */
  @Override
  public void d(AdPresenter holder) {
    ((eb.b0_2) this.delegate).d(holder);
  }

  /**
   * Checks applicationModule, ad, placementName and catalogFrameParams in that order, so with two
   * nulls the first one listed is reported; viewingId, adLifecycle, adEvents, adTracker and
   * adPresentationSource pass unchecked.
   */
  @Override
  public AdViewModel e(ApplicationModule applicationModule, Ad ad, AdLifecycle adLifecycle, String viewingId, String placementName, String catalogFrameParams, Flow<? extends AdEvent> adEvents, AdTracker adTracker, AdPresentationSource adPresentationSource) {
    Intrinsics.checkNotNullParameter(applicationModule, "applicationModule");
    Intrinsics.checkNotNullParameter(ad, "ad");
    Intrinsics.checkNotNullParameter(placementName, "placementName");
    Intrinsics.checkNotNullParameter(catalogFrameParams, "catalogFrameParams");
    return ((eb.b0_2) this.delegate).e(applicationModule, ad, adLifecycle, viewingId, placementName, catalogFrameParams, adEvents, adTracker, adPresentationSource);
  }

  /**
   * The no-argument e, separate from the nine-argument overload above.
   */
  @Override
  public NetworkController e() {
    return ((eb.b0_2) this.delegate).e();
  }

  @Override
  public EventReporter g() {
    return ((eb.b0_2) this.delegate).g();
  }

  /**
   * Like h, x, y and z, returns the delegate's String unchanged, with no null check on the result.
   */
  @Override
  public String getPlacementName() {
    return ((eb.b0_2) this.delegate).getPlacementName();
  }

  @Override
  public String h() {
    return ((eb.b0_2) this.delegate).h();
  }

  @Override
  public ConsoleLog i() {
    return ((eb.b0_2) this.delegate).i();
  }

  /**
   * Returns the delegate's Context; no Context is held here.
   */
  @Override
  public Context j() {
    return ((eb.b0_2) this.delegate).j();
  }

  @Override
  public PreferenceController k() {
    return ((eb.b0_2) this.delegate).k();
  }

  @Override
  public NetworkConnectionMonitor l() {
    return ((eb.b0_2) this.delegate).l();
  }

  @Override
  public AdLifecycle m() {
    return ((eb.b0_2) this.delegate).m();
  }

  @Override
  public StorageHelper n() {
    return ((eb.b0_2) this.delegate).n();
  }

  /**
   * Returns the delegate's flow object itself; no new Flow is built or collected here.
   */
  @Override
  public Flow<? extends AdEvent> o() {
    return ((eb.b0_2) this.delegate).o();
  }

  @Override
  public PlatformData p() {
    return ((eb.b0_2) this.delegate).p();
  }

  @Override
  public ErrorReporter q() {
    return ((eb.b0_2) this.delegate).q();
  }

  /**
   * Returns the delegate's ThreadAssert; this wrapper makes no thread checks of its own.
   */
  @Override
  public ThreadAssert r() {
    return ((eb.b0_2) this.delegate).r();
  }

  @Override
  public EventBus s() {
    return ((eb.b0_2) this.delegate).s();
  }

  @Override
  public PreloadedVastData t() {
    return ((eb.b0_2) this.delegate).t();
  }

  @Override
  public AdViewState u() {
    return ((eb.b0_2) this.delegate).u();
  }

  @Override
  public UiComponents v() {
    return ((eb.b0_2) this.delegate).v();
  }

  @Override
  public EventController w() {
    return ((eb.b0_2) this.delegate).w();
  }

  @Override
  public String x() {
    return ((eb.b0_2) this.delegate).x();
  }

  @Override
  public String y() {
    return ((eb.b0_2) this.delegate).y();
  }

  /**
   * Because this final class implements eb.b0_2 directly, a new abstract method there needs a
   * matching forwarder here.
   */
  @Override
  public String z() {
    return ((eb.b0_2) this.delegate).z();
  }
}
