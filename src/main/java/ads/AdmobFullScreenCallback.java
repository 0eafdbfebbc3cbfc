/*
 * Reacts to full-screen events of one AdMob interstitial shown by an InterstitialManager. Clicks,
 * show failures and impressions are reported with the reason given at show time and the manager's
 * ad unit id. A dismissal and a failed show both call the manager's close callback. A failed show
 * and an impression also clear the manager's admobAd, and an impression requests the next ad
 * through load(null) and increments AdConfig.impressionCount.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adsdk.AdConfig;
import config.AnalyticsEvent.EventParams;
import log.Logger2;

public class AdmobFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialManager manager;
    /**
     * The reason string passed to InterstitialManager.show, reported as the event placement.
     */
    public final String placement;

    public AdmobFullScreenCallback(InterstitialManager interstitialManager, String placement) {
        this.manager = interstitialManager;
        this.placement = placement;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        {
            EventParams eventParams = new EventParams();
            eventParams.extra = null;
            eventParams.network = null;
            eventParams.placement = placement;
            eventParams.unit = manager.adUnitId;
            manager.reportAdMob("adClick", eventParams);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Dismissal closes the caller; a failed show closes it too.
        if (manager.callback != null) {
            manager.callback.close();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        {
            EventParams eventParams = new EventParams();
            eventParams.network = null;
            eventParams.extra = null;
            eventParams.placement = placement;
            eventParams.errorCode = adError.getCode();
            eventParams.errorMessage = adError.getMessage();
            eventParams.unit = manager.adUnitId;
            manager.reportAdMob("adShowFailed", eventParams);
        }
        // The failed ad cannot be shown again, so it is dropped and the caller is closed.
        manager.admobAd = null;
        if (manager.callback != null) {
            manager.callback.close();
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        // Clearing admobAd lets the next request's AdmobLoadCallback store a fresh ad. Until one
        // arrives, show falls through to MAX or starts a new load.
        manager.admobAd = null;
        {
            EventParams eventParams = new EventParams();
            eventParams.network = null;
            eventParams.extra = null;
            eventParams.placement = placement;
            eventParams.index = 0;
            eventParams.unit = manager.adUnitId;
            manager.reportAdMob("adShow", eventParams);
        }
        Logger2.log("showAdmob onAdImpression");
        // Passing null replaces any load listener set by an earlier load, so no caller is notified
        // when this refill finishes.
        manager.load(null);
        ++AdConfig.impressionCount;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }
}
