/*
 * Receives the result of one AdMob interstitial request started by InterstitialManager.load, with
 * startTime set when the request was sent. A fill stores the ad in the manager and reports the
 * load time. A failure clears the ad, reports the error code and message, and falls back to MAX
 * through loadMax. Both paths notify the manager's load listener, if one is set, and clear its
 * loading flag.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AnalyticsEvent.EventParams;
import log.Logger2;

public class AdmobLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialManager manager;
    public final long startTime;

    public AdmobLoadCallback(InterstitialManager interstitialManager, long startTime) {
        this.manager = interstitialManager;
        this.startTime = startTime;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.manager.admobAd = null;

        EventParams eventParams = new EventParams();
        eventParams.extra = null;
        eventParams.placement = null;
        eventParams.errorCode = loadAdError.getCode();
        eventParams.errorMessage = loadAdError.getMessage();
        eventParams.index = 0;
        eventParams.unit = this.manager.adUnitId;
        this.manager.reportAdMob("adLoadFailed", eventParams);

        Logger2.log("InterstitialAd loadAdmob onAdFailedToLoad" + loadAdError.toString());
        if (this.manager.loadListener != null) {
            // The listener hears that the AdMob attempt finished before the MAX fallback is
            // started, so it may be told again when MAX finishes.
            this.manager.loadListener.onFinished();
        }

        this.manager.loadMax();
        this.manager.loading = false;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        {
            EventParams eventParams = new EventParams();
            eventParams.extra = null;
            eventParams.placement = null;
            // Load time is in whole seconds, truncated: a fill 3700 ms after startTime reports 3.
            eventParams.loadTime = (System.currentTimeMillis() - startTime) / 1000L;
            eventParams.index = 0;
            eventParams.unit = this.manager.adUnitId;
            this.manager.reportAdMob("adFill", eventParams);
        }
        this.manager.admobAd = interstitialAd;
        Logger2.log("InterstitialAd loadAdmob onAdLoaded");
        if (this.manager.loadListener != null) {
            this.manager.loadListener.onFinished();
        }

        this.manager.loading = false;
    }
}
