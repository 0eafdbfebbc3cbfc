/*
 * Reports the revenue of a paid native AdMob ad through NativeAdLoader.logAdMob, with the loader's
 * unit id, and adds the same amount to RevenueTracker.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.tracking.RevenueTracker;
import config.AnalyticsEvent.EventParams;

public class NativePaidListener implements OnPaidEventListener {
    public final NativeAdLoader owner;

    public NativePaidListener(NativeAdLoader nativePreloadManager) {
        this.owner = nativePreloadManager;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        NativeAdLoader preloadManager = this.owner;
        EventParams eventParams = new EventParams();
        eventParams.extra = null;
        eventParams.placement = null;
        // getValueMicros counts millionths, so 750 micros becomes 0.00075.
        eventParams.revenue = (double) adValue.getValueMicros() / 1000000.0D;
        eventParams.unit = owner.adUnitId;
        preloadManager.logAdMob("adRevenue", eventParams);
        RevenueTracker.addRevenue((double) adValue.getValueMicros() / 1000000.0D);
    }
}
