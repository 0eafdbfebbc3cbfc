/*
 * Loads and shows interstitial ads for one activity and placement, trying AdMob first and AppLovin
 * MAX as the fallback. load requests an AdMob ad when configuration and device checks pass, and
 * otherwise calls loadMax. The AdMob callbacks store the ad in admobAd, or call loadMax on
 * failure. show picks a stored AdMob ad, then a ready MAX ad, and otherwise starts a load and
 * closes the caller at once. The chosen ShowAction runs through showWithLoading, optionally behind
 * a loading dialog for 1500 ms. Every event passes through reportAdMob or reportMax into
 * reportEvent.
 */
package ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adapi.AdController;
import app.tracking.DeviceCheck;
import app.tracking.RevenueTracker;
import adsdk.AdConfig;
import config.AnalyticsEvent;
import config.AnalyticsEvent.EventParams;
import adsdk.AppConfig;
import adsdk.Prefs;
import log.Logger2;
import app.extractor.AnalyticsLogger;

import java.util.Arrays;

public class InterstitialManager implements AdController {
    public Activity activity;
    public MaxInterstitialAd maxAd;
    /**
     * Set by every load call, null included, and notified by whichever load callback fires, so
     * only the latest caller is told.
     */
    public AdController.LoadListener loadListener;
    /**
     * Holds a filled AdMob ad until it is used. Callbacks set it to null on impression, show
     * failure or load failure.
     */
    public InterstitialAd admobAd;
    /**
     * Set true right after an AdMob request is sent and cleared in AdmobLoadCallback. The MAX path
     * never sets it.
     */
    public boolean loading = false;
    /**
     * Re-read from AdConfig at each enabled load, and reported as the unit of AdMob events.
     */
    public String adUnitId;
    /**
     * Chooses the ad type fields in reportEvent. Only INTERSTITIAL and INTERSTITIAL_OPEN are
     * recognized; other values leave those fields unset.
     */
    public String adType;
    /**
     * Used as the MAX ad unit id, as the key for AdConfig checks, and as the unit of MAX events.
     */
    public String placement;
    /**
     * Created by showWithLoading and dismissed by ActionRunnable after the show action runs.
     */
    public AlertDialog loadingDialog;
    /**
     * Listener from the latest show call. Every close path of both networks calls it.
     */
    public AdController.CloseListener callback;
    /**
     * Layout resource set as the loading dialog's content.
     */
    public int layoutId;
    /**
     * Time of the latest loadMax call, read by the MAX listener when it computes load time.
     */
    public long maxStartTime;

    public InterstitialManager(Activity activity, String placement, int layoutId, String adType) {
        this.activity = activity;
        this.placement = placement;
        this.layoutId = layoutId;
        this.adType = adType;
    }

    public void load(AdController.LoadListener listener) {
        this.loadListener = listener;
        // When AdConfig.isEnabled is false for the placement, the listener is told at once and no
        // request is made.
        if (!AdConfig.isEnabled(this.placement)) {
            if (this.loadListener != null) {
                this.loadListener.onFinished();
            }
        } else {
            this.adUnitId = AdConfig.getString("admob_inter");
            // AdMob is tried when the AdConfig and AppConfig flags, the real-device check and a
            // non-empty unit id all pass, or when test mode is on. In test mode the fixed unit id
            // below replaces the configured one.
            if ((AdConfig.isAdmobEnabled() && AppConfig.getBoolean("admob_show", false) && DeviceCheck.isRealDevice(this.activity) && !this.adUnitId.isEmpty()) || AppConfig.testMode) {
                if (AppConfig.testMode) {
                    this.adUnitId = "ca-app-pub-3940256099942544/1033173712";
                }
                EventParams params = new EventParams();
                params.extra = null;
                params.placement = null;
                params.errorCode = 0;
                params.unit = adUnitId;
                reportAdMob("adRequest", params);
                long startTime = System.currentTimeMillis();
                final AdRequest adRequest = (new AdRequest.Builder()).build();
                // The request completes asynchronously in AdmobLoadCallback. The adLoad event and
                // loading = true below therefore happen right after sending, before any result.
                InterstitialAd.load(this.activity, this.adUnitId, adRequest, new AdmobLoadCallback(this, startTime));
                EventParams eventParams = new EventParams();
                eventParams.extra = null;
                eventParams.placement = null;
                eventParams.index = 0;
                // The timestamp is in seconds.
                eventParams.timestamp = System.currentTimeMillis() / 1000L;
                eventParams.unit = adUnitId;
                reportAdMob("adLoad", eventParams);
                this.loading = true;
            } else {
                // Any failed condition goes straight to MAX, with no AdMob attempt.
                this.loadMax();
            }
        }

    }

    /**
     * The MAX ad and its listeners are created only on the first call; later calls reuse them and
     * only issue loadAd. The listeners read loadListener, callback, placement and maxStartTime when
     * they fire, not when they are created.
     */
    public final void loadMax() {
        {
            EventParams params = new EventParams();
            params.network = null;
            params.extra = null;
            params.placement = null;
            params.errorCode = 0;
            params.unit = placement;
            reportMax("adRequest", params);
        }
        // Reset on every call so the fill event measures from the latest loadAd.
        this.maxStartTime = System.currentTimeMillis();
        if (this.maxAd == null) {
            this.maxAd = new MaxInterstitialAd(this.placement, AppLovinHolder.sdk, this.activity);
            this.maxAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Logger2.log("loadMax onInterstitialAdLoaded");
                    {
                        EventParams params = new EventParams();
                        params.network = null;
                        params.extra = null;
                        params.placement = null;
                        params.loadTime = (System.currentTimeMillis() - maxStartTime) / 1000L;
                        params.index = 0;
                        params.unit = placement;
                        reportMax("adFill", params);
                    }
                    if (loadListener != null) {
                        loadListener.onFinished();
                    }

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Logger2.log("loadMax onInterstitialAdShow");
                    // Tag the targeting data with the network that served the ad.
                    if (ad.getNetworkName().toLowerCase().contains("admob")) {
                        AppLovinHolder.sdk.getTargetingData().setKeywords(Arrays.asList("network:admob"));
                    } else {
                        AppLovinHolder.sdk.getTargetingData().clearAll();
                    }

                    EventParams params = new EventParams();
                    params.network = ad.getNetworkName();
                    params.extra = null;
                    params.placement = ad.getPlacement();
                    params.index = 0;
                    params.unit = placement;
                    reportMax("adShow", params);
                    AdConfig.recordShow(placement);
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    if (callback != null) {
                        callback.close();
                    }

                    // After a MAX ad closes, the caller is closed first, and then load(null)
                    // starts the next request, with AdMob tried first again.
                    load(null);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    EventParams params = new EventParams();
                    params.network = ad.getNetworkName();
                    params.extra = null;
                    params.placement = ad.getPlacement();
                    params.unit = placement;
                    reportMax("adClick", params);
                    AdConfig.recordClick(placement);
                }

                @Override
                public void onAdLoadFailed(String adUnit, MaxError error) {
                    Logger2.log(new StringBuilder("loadMax onInterstitialAdLoadFail ").append(error.getMessage())
                            .toString());
                    {
                        EventParams params = new EventParams();
                        params.network = null;
                        params.extra = null;
                        params.placement = null;
                        params.errorCode = error.getCode();
                        params.errorMessage = error.getMessage();
                        params.index = 0;
                        params.unit = placement;
                        reportMax("adLoadFailed", params);
                    }
                    // On a MAX failure the listener is still told the load finished; nothing here
                    // schedules another attempt.
                    if (loadListener != null) {
                        loadListener.onFinished();
                    }

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    EventParams params = new EventParams();
                    params.network = null;
                    params.extra = null;
                    params.placement = ad.getPlacement();
                    params.errorCode = error.getCode();
                    params.errorMessage = error.getMessage();
                    params.unit = placement;
                    reportMax("adShowFailed", params);
                    // A display failure closes the caller but, unlike onAdHidden, starts no new
                    // load.
                    if (callback != null) {
                        callback.close();
                    }

                }
            });
            this.maxAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    EventParams params = new EventParams();
                    params.network = ad.getNetworkName();
                    params.extra = null;
                    params.placement = ad.getPlacement();
                    params.index = 0;
                    params.unit = placement;
                    // MAX revenue is used as given, with no micros conversion, unlike the AdMob
                    // paid listeners.
                    params.revenue = ad.getRevenue();
                    reportMax("adRevenue", params);
                    RevenueTracker.addRevenue(ad.getRevenue());
                }
            });
        }

        this.maxAd.loadAd();
        EventParams params = new EventParams();
        params.network = null;
        params.extra = null;
        params.placement = null;
        params.errorCode = 0;
        params.unit = placement;
        params.timestamp = System.currentTimeMillis() / 1000L;
        reportMax("adLoad", params);
    }

    public final void reportAdMob(String eventName, EventParams params) {
        params.source = "AdMob";
        reportEvent(eventName, params);
    }

    /**
     * Adds the ad type name and code derived from adType, then builds an AnalyticsEvent and logs
     * it under eventName. reportAdMob and reportMax set source before calling this method.
     */
    public final void reportEvent(String eventName, EventParams params) {
        if ("INTERSTITIAL".equals(adType)) {
            //設置inter 廣告類型
            params.adTypeName = "Interstitial";
            params.adTypeCode = 4;

        } else if ("INTERSTITIAL_OPEN".equals(adType)) {
            //設置OPEN 廣告類型
            params.adTypeName = "OPEN";
            params.adTypeCode = 5;
        }

        AnalyticsEvent event = new AnalyticsEvent(params, null);
        AnalyticsLogger.logEvent(eventName, event.build());
    }

    public final void reportMax(String eventName, EventParams params) {
        params.source = "Max";
        reportEvent(eventName, params);
    }

    public void show(Activity activity, String reason, @NonNull AdController.CloseListener listener) {
        this.callback = listener;
        // The caller is closed without showing when the AppConfig flag named by reason is false
        // (the default passed is true), when the placement is not enabled, or when
        // Prefs.counter.remaining is zero or less.
        if (!AppConfig.getBoolean(reason, true) || !AdConfig.isEnabled(this.placement) || Prefs.counter.remaining <= 0) {
            if (this.callback != null) {
                this.callback.close();
            }
            return;
        }

        // AdMob wins when an ad is stored and either test mode is on or all of these pass: the
        // admob_<reason> flag (reason "home" reads "admob_home"), AdMob enablement, admob_show and
        // the device check. Its callbacks are bound per show, so their events carry this reason.
        if (((AppConfig.getBoolean("admob_" + reason, true) && AdConfig.isAdmobEnabled() && AppConfig.getBoolean("admob_show", false) && DeviceCheck.isRealDevice(this.activity)) || AppConfig.testMode) && this.admobAd != null) {
            this.admobAd.setFullScreenContentCallback(new AdmobFullScreenCallback(this, reason));
            this.admobAd.setOnPaidEventListener(new InterstitialRevenueListener(this, reason));
            this.showWithLoading(activity, new ShowAdAction(this, activity));
        } else if (this.maxAd != null && this.maxAd.isReady()) {
            // MAX is used only if its ad exists and reports isReady.
            this.showWithLoading(activity, new ShowMaxAdAction(this, reason));
        } else {
            // With nothing ready, a load is started for later and the caller is closed at once;
            // listener and callback hold the same object here.
            this.load(null);
            listener.close();
        }
    }

    public final void showWithLoading(Activity activity, AdController.ShowAction runnable) {
        boolean showLoading = AppConfig.defaultShowLoading;

        try {
            // show_load from the config overrides the default; if reading it throws, the default
            // stays.
            showLoading = AppConfig.getConfig().optBoolean("show_load", AppConfig.defaultShowLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without the dialog, the action runs synchronously on this call.
        if (!showLoading) {
            runnable.execute();
        } else {
            // The dialog is shown first, and the action is posted 1500 ms later as ActionRunnable
            // mode 0, which runs it and dismisses the dialog. Errors during dialog setup are only
            // printed, so the delayed show still runs. The Handler uses the calling thread's
            // looper.
            try {
                this.loadingDialog = (new AlertDialog.Builder(activity)).create();
                this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                this.loadingDialog.setCancelable(false);
                this.loadingDialog.show();
                this.loadingDialog.setContentView(layoutId);
                //prevent dismissing the dialog by touching outside
                this.loadingDialog.setCanceledOnTouchOutside(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            (new Handler()).postDelayed(new ActionRunnable(this, runnable, 0), 1500L);
        }
    }
}
