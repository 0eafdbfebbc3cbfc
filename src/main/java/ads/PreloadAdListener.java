/*
 * Reports each stage of a native AdMob request through the owning NativeAdLoader's logAdMob and
 * drives its reload. A failure reports the error, falls back to the loader's loadMax and clears
 * its admobAd. An impression notifies the show listener, starts the next load, then clears admobAd
 * and increments the shared impression counter. A fill reports the load time and notifies the load
 * listener.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import adsdk.AdConfig;
import config.AnalyticsEvent.EventParams;
import log.Logger2;

/**
 * Lifecycle events for one native AdMob request of NativeAdLoader. startTime is when the
 * request was sent.
 */
public class PreloadAdListener extends AdListener {
    public final NativeAdLoader owner;
    public final long startTime;

    public PreloadAdListener(NativeAdLoader preloadManager, long startTime) {
        this.owner = preloadManager;
        this.startTime = startTime;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        NativeAdLoader preloadManager = this.owner;
        EventParams eventParams = new EventParams();
        eventParams.extra = null;
        eventParams.network = null;
        eventParams.placement = null;
        eventParams.unit = preloadManager.adUnitId;
        preloadManager.logAdMob("adClick", eventParams);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        NativeAdLoader preloadManager = this.owner;
        EventParams eventParams = new EventParams();
        eventParams.extra = null;
        eventParams.placement = null;
        eventParams.errorCode = loadAdError.getCode();
        eventParams.errorMessage = loadAdError.getMessage();
        eventParams.index = 0;
        eventParams.unit = owner.adUnitId;
        preloadManager.logAdMob("adLoadFailed", eventParams);
        // The fallback request is started before admobAd is cleared and loaded is reset.
        this.owner.loadMax();
        this.owner.admobAd = null;
        Logger2.log(new StringBuilder("AdToponPreloadNative loadAdmob onAdFailedToLoad").append(loadAdError.toString())
                .toString());
        this.owner.loaded = false;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger2.log("AdToponPreloadNative loadAdmob onAdImpression");

        NativeAdLoader preloadManager = this.owner;
        EventParams eventParams = new EventParams();
        eventParams.network = null;
        eventParams.extra = null;
        eventParams.placement = null;
        eventParams.index = 0;
        eventParams.unit = owner.adUnitId;
        preloadManager.logAdMob("adShow", eventParams);

        if (this.owner.showListener != null) {
            this.owner.showListener.onShown();
        }

        // The next load starts before admobAd is set to null, and passing null leaves no load
        // listener for it.
        this.owner.load(null);
        this.owner.admobAd = null;
        // This is the same counter that AdmobFullScreenCallback increments for interstitial
        // impressions.
        ++AdConfig.impressionCount;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger2.log("AdToponPreloadNative loadAdmob onAdLoaded");
        {
            NativeAdLoader preloadManager = this.owner;
            EventParams eventParams = new EventParams();
            eventParams.extra = null;
            eventParams.placement = null;
            // Whole seconds since the request, truncated: 2400 ms reports 2.
            eventParams.loadTime = (System.currentTimeMillis() - this.startTime) / 1000L;
            eventParams.index = 0;
            eventParams.unit = owner.adUnitId;
            preloadManager.logAdMob("adFill", eventParams);
        }
        if (this.owner.loadListener != null) {
            this.owner.loadListener.onLoaded();
        }
        this.owner.loaded = false;
    }
}
