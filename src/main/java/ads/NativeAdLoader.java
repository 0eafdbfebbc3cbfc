/*
 * Loads one native ad for a placement and renders it into a caller's FrameLayout, through AdMob
 * when that path's conditions hold and through AppLovin MAX otherwise. load picks the network, and
 * loadMax builds the MAX loader once, reuses it and keeps the latest fill in maxAd. Every request,
 * fill, failure, click, show and revenue step goes through logAdMob or logMax, which tag the
 * mediation name, and then through sendAdEvent, which adds the format. Each show method fills the
 * container, fires the show callback and then calls load(null) to fetch the next ad, so the
 * earlier load callback stops receiving results.
 */
package ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.lorvovia.smartcast.R;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Arrays;

import app.extractor.AnalyticsLogger;
import adsdk.AdConfig;
import config.AnalyticsEvent;
import config.AnalyticsEvent.EventParams;
import adsdk.AppConfig;
import log.Logger2;
import adapi.NativeAdProvider;
import app.tracking.DeviceCheck;
import app.tracking.RevenueTracker;

/**
 * Callers set templateLayoutId or maxLayoutId, and showListener if wanted, before calling a show
 * method; the fields are public and are shared with the listeners.
 */
public class NativeAdLoader implements NativeAdProvider {

    /**
     * The AdMob unit id is read again from config on each load and replaced by the sample id in
     * test mode; the MAX path uses placement as its unit id instead.
     */
    public String adUnitId;
    public String placement, adFormat;
    public Activity activity;

    /**
     * Replaced on every load call, including with null after a show; the MAX listener reads this
     * field when a callback arrives, so results go to whichever callback was set last.
     */
    public NativeAdProvider.AdLoadCallback loadListener;

    /**
     * The AdMob ad rendered by showAdmobNative; nothing is drawn while it is null.
     */
    public NativeAd admobAd;
    /**
     * The last container filled; both show methods return at once, with no callback and no reload,
     * when given this same container again.
     */
    public FrameLayout container;

    /**
     * The latest MAX fill; a newer fill destroys it through maxLoader before replacing it.
     */
    public MaxAd maxAd;
    public MaxNativeAdView maxNativeView;
    public MaxNativeAdLoader maxLoader;
    /**
     * Wall-clock millis of the latest MAX request, reset by each loadMax and used to compute fill
     * time.
     */
    public long maxStart;

    public String placementName;
    /**
     * Set true once an AdMob request is sent, before any fill or failure is known; the MAX path
     * never sets it.
     */
    public boolean loaded = false;

    /**
     * Layout resources for the AdMob template, whose root must inflate to a NativeAdView, and for
     * the MAX binder; each must be set before its matching show method runs.
     */
    public int templateLayoutId, maxLayoutId;

    /**
     * Notified at the end of every show call that passes the same-container check, whether or not
     * an ad was rendered.
     */
    public NativeAdProvider.AdShowCallback showListener;

    public NativeAdLoader(Activity activity, String placement, String format) {
        this.activity = activity;
        this.placement = placement;
        this.adFormat = format;
    }

    /**
     * A disabled placement fails at once; otherwise the request goes to AdMob or MAX, and the
     * results arrive later through listeners.
     */
    public void load(NativeAdProvider.AdLoadCallback callback) {
        this.loadListener = callback;

        if (!AdConfig.isEnabled(placement)) {
            if (loadListener != null) loadListener.onFailed();
            return;
        }

        adUnitId = AdConfig.getString("admob_native");
        // && binds tighter than ||, so test mode alone selects AdMob whatever the other checks
        // say; without test mode all four checks must hold. Example: AdMob enabled, admob_show
        // true and a non-empty id, but not a real device and test mode off, goes to MAX.
        if (AdConfig.isAdmobEnabled()
                && AppConfig.getBoolean("admob_show", false)
                && DeviceCheck.isRealDevice(activity)
                && !adUnitId.isEmpty()
                || AppConfig.testMode) {

            // test mode uses the AdMob sample native ad unit
            if (AppConfig.testMode)
                adUnitId = "ca-app-pub-3940256099942544/2247696110";

            EventParams eventParams = new EventParams();
            eventParams.extras = null;
            eventParams.placement = null;
            eventParams.errorCode = 0;
            eventParams.adUnitId = adUnitId;
            logAdMob("adRequest", eventParams);

            AdLoader.Builder adBuilder = null;
            // The request start time is handed to the ad listener together with this loader.
            final long start = System.currentTimeMillis();

            adBuilder = new AdLoader.Builder(activity, adUnitId)
                    .forNativeAd(new NativeLoadListener(this))
                    .withAdListener(new PreloadAdListener(this, start));

            adBuilder
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());

            eventParams = new EventParams();
            eventParams.extras = null;
            eventParams.placement = null;
            eventParams.attempt = 0;
            // Timestamps are sent in whole seconds.
            eventParams.timestamp = System.currentTimeMillis() / 1000;
            eventParams.adUnitId = adUnitId;
            logAdMob("adLoad", eventParams);
            loaded = true;
        } else {
            // If any condition fails the request goes to MAX; there is no fallback from MAX back
            // to AdMob here.
            loadMax();
        }
    }

    /**
     * Logs the request, creates and wires the MAX loader on first use only, then asks for an ad;
     * later calls reuse the same loader and listeners.
     */
    public final void loadMax() {
        EventParams eventParams = new EventParams();
        eventParams.networkName = null;
        eventParams.extras = null;
        eventParams.placement = null;
        eventParams.errorCode = 0;
        // MAX events carry the placement string as the unit id, since the loader is created with
        // it.
        eventParams.adUnitId = placement;
        logMax("adRequest", eventParams);

        maxStart = System.currentTimeMillis();
        // Listeners are registered only when the loader is created, so they stay bound to this
        // instance for the loader's whole lifetime.
        if (maxLoader == null) {
            maxLoader = new MaxNativeAdLoader(placement, AppLovinHolder.sdk, activity);
            maxLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdClicked(MaxAd ad) {
                    super.onNativeAdClicked(ad);
                    EventParams eventParams = new EventParams();
                    eventParams.networkName = ad.getNetworkName();
                    eventParams.extras = null;
                    eventParams.placement = ad.getPlacement();
                    eventParams.adUnitId = placement;
                    logMax("adClick", eventParams);
                    // Clicks are counted per placement in config.
                    AdConfig.recordClick(placement);
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    super.onNativeAdLoadFailed(adUnitId, error);
                    Logger2.log("loadMax onNativeAdLoadFail " + error.getMessage());
                    EventParams eventParams = new EventParams();
                    eventParams.networkName = null;
                    eventParams.extras = null;
                    eventParams.placement = null;
                    eventParams.errorCode = error.getCode();
                    eventParams.errorMessage = error.getMessage();
                    eventParams.attempt = 0;
                    eventParams.adUnitId = placement;
                    logMax("adLoadFailed", eventParams);
                    // The load callback is fired on failure; no retry happens here.
                    if (loadListener != null) loadListener.onFailed();
                }

                @Override
                public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                    super.onNativeAdLoaded(nativeAdView, ad);
                    Logger2.log("loadMax onNativeAdLoaded");
                    EventParams eventParams = new EventParams();
                    eventParams.networkName = null;
                    eventParams.extras = null;
                    eventParams.placement = null;
                    // Whole seconds by integer division: a fill 2,500 ms after the request logs 2.
                    eventParams.loadTime = (System.currentTimeMillis() - maxStart) / 1000;
                    eventParams.attempt = 0;
                    eventParams.adUnitId = placement;
                    logMax("adFill", eventParams);

                    // release the previously loaded ad before keeping the new one
                    if (maxLoader != null) maxLoader.destroy(maxAd);
                    maxAd = ad;
                    if (loadListener != null) loadListener.onLoaded();
                }
            });

            maxLoader.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    EventParams eventParams = new EventParams();
                    eventParams.networkName = ad.getNetworkName();
                    eventParams.extras = null;
                    eventParams.placement = ad.getPlacement();
                    eventParams.attempt = 0;
                    eventParams.adUnitId = placement;
                    eventParams.revenue = ad.getRevenue();
                    logMax("adRevenue", eventParams);
                    // Revenue is both logged and added to the running tracker.
                    RevenueTracker.addRevenue(ad.getRevenue());
                }
            });
        }

        // Passes the view built by the last showMaxNative, which is null before the first show.
        maxLoader.loadAd(maxNativeView);
        eventParams = new EventParams();
        eventParams.networkName = null;
        eventParams.extras = null;
        eventParams.placement = null;
        eventParams.errorCode = 0;
        eventParams.adUnitId = placement;
        eventParams.timestamp = System.currentTimeMillis() / 1000;
        // adLoad is logged when the request is issued, not when it fills.
        logMax("adLoad", eventParams);

    }

    public final void logAdMob(String event, EventParams params) {
        params.mediation = "AdMob";
        sendAdEvent(event, params);
    }

    /**
     * Formats other than NATIVE and NATIVE_BANNER leave adFormat and adType unset. Example: NATIVE
     * gives adFormat Native with adType 2, and NATIVE_BANNER gives Native_Banner with 6.
     */
    public final void sendAdEvent(String event, EventParams params) {
        if ("NATIVE".equals(adFormat)) {
            params.adFormat = "Native";
            params.adType = 2;
        } else if ("NATIVE_BANNER".equals(adFormat)) {
            params.adFormat = "Native_Banner";
            params.adType = 6;
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(params, null);
        AnalyticsLogger.logEvent(event, analyticsEvent.build());
    }

    public final void logMax(String event, EventParams params) {
        params.mediation = "Max";
        sendAdEvent(event, params);
    }

    /**
     * Binds admobAd into a fresh template view; the callback and the reload at the end run even
     * when no ad is held.
     */
    public final void showAdmobNative(FrameLayout container) {
        if (this.container == container) return;
        if (admobAd != null) {
            // A new view is inflated for each show, so the layout root must be a NativeAdView.
            NativeAdView adView = (NativeAdView) View.inflate(activity, this.templateLayoutId, null);

            NativeAd nativeAd = admobAd;
            // view ids of the native ad template layout
            MediaView mediaViewAds = adView.findViewById(R.id.ad_media);
            // The casts below assume each id exists in the template and has the matching widget
            // type: TextView, Button, ImageView or RatingBar.
            adView.setMediaView(mediaViewAds);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            // A missing text asset becomes INVISIBLE so the layout keeps its space; only a missing
            // icon is set GONE and collapses.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Set after the assets are bound, tying the ad to this view.
            adView.setNativeAd(nativeAd);
            // Only a GONE container is made visible; an INVISIBLE one is left as it is.
            if (container.getVisibility() == View.GONE)
                container.setVisibility(View.VISIBLE);
            // Clears any earlier ad view so the container holds only this one.
            container.removeAllViews();
            container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            this.container = container;
        }

        // load(null) drops the caller's load callback, so the next fill reports to nobody until
        // load is called again with a callback.
        if (showListener != null) showListener.onComplete();
        load(null);
    }

    /**
     * The placement parameter shadows the field: the parameter is the MAX display placement, while
     * the field stays the ad unit used for logging and show counts.
     */
    public final void showMaxNative(String placement, FrameLayout container) {
        if (this.container == container) return;
        if (maxAd != null && maxLoader != null) {
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(maxLayoutId)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_text_view)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();
            // A new view is built for each show and kept, so the next loadMax passes it to the
            // loader.
            maxNativeView = new MaxNativeAdView(binder, activity);

            maxLoader.setPlacement(placement);
            maxLoader.render(maxNativeView, maxAd);

            if (maxNativeView != null) {
                // The view is added only if it is unattached; otherwise the container is left
                // unchanged.
                if (maxNativeView.getParent() == null) {
                    if (container.getVisibility() == View.GONE)
                        container.setVisibility(View.VISIBLE);
                    container.removeAllViews();
                    container.addView(maxNativeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER));
                }
            }

            EventParams eventParams = new EventParams();
            eventParams.networkName = null;
            eventParams.extras = null;
            eventParams.placement = placement;
            eventParams.attempt = 0;
            eventParams.adUnitId = this.placement;
            logMax("adShow", eventParams);
            String networkName = maxAd.getNetworkName();
            // Targeting keywords follow the network of the ad just shown: a name such as AdMob,
            // lowercased to admob, sets network:admob, and any other name clears all targeting
            // data.
            if (networkName.toLowerCase().contains("admob")) {
                AppLovinHolder.sdk.getTargetingData().setKeywords(Arrays.asList("network:admob"));
            } else {
                AppLovinHolder.sdk.getTargetingData().clearAll();
            }
            // Shows are counted under the ad unit placement, not under the parameter.
            AdConfig.recordShow(this.placement);
            this.container = container;
            Logger2.log("AdMaxPreloadNative showMaxAd onAdImpressed");
        }
        // As in the AdMob path, the callback fires and a new load starts even when no MAX ad was
        // ready.
        if (showListener != null) showListener.onComplete();
        load(null);
    }
}
