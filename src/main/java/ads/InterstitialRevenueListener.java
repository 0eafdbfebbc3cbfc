/*
 * Reports the revenue of one paid AdMob interstitial event through InterstitialManager.reportAdMob
 * and adds the same amount to RevenueTracker.
 */
package ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.tracking.RevenueTracker;
import config.AnalyticsEvent.EventParams;

import java.util.Objects;

public final class InterstitialRevenueListener implements OnPaidEventListener {
    public final InterstitialManager manager;
    /**
     * Holds the show reason, not an ad type; it is reported as the placement.
     */
    public final String adType;

    @Override
    public final void onPaidEvent(AdValue adValue) {
        InterstitialManager manager = this.manager;
        String str = this.adType;
        Objects.requireNonNull(manager);
        EventParams eventParams = new EventParams();
        eventParams.extra = null;
        eventParams.placement = str;
        // Micros convert to currency units: 2500000 micros gives 2.5.
        eventParams.revenue = adValue.getValueMicros() / 1000000.0d;
        eventParams.unit = manager.adUnitId;
        manager.reportAdMob("adRevenue", eventParams);
        RevenueTracker.addRevenue(adValue.getValueMicros() / 1000000.0d);
    }

    public InterstitialRevenueListener(InterstitialManager manager, String str) {
        this.manager = manager;
        this.adType = str;
    }
}
