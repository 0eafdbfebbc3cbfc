/*
 * Stores each native ad AdMob delivers in the owning NativeAdLoader and attaches a
 * NativePaidListener so that ad's revenue is reported.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdLoader owner;

    public NativeLoadListener(NativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader preloadManager = this.owner;
        preloadManager.admobAd = nativeAd;
        nativeAd.setOnPaidEventListener(new NativePaidListener(preloadManager));
    }
}
