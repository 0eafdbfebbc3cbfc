/*
 * Handles a click on either a main-screen entry or a native ad, depending on an integer kind fixed
 * at construction. For kind 0 it records an "audio" page click and makes sure the shared
 * interstitial in InterstitialHolder exists and has been asked to load. It then calls show with an
 * AudioCallback wrapped in OnCloseForwarder. For any other kind it passes the clicked view to the
 * native ad.
 */
package app.ui.listeners;

import android.view.View;

import ads.InterstitialManager;

import adapi.AdController;

import com.lorvovia.smartcast.R;
import com.lorvovia.smartcast.ui.main.MainActivity;

import ad.callback.InterstitialHolder;
import ad.callback.OnCloseForwarder;
import ad.callback.OnLoadedForwarder;
import ad.callback.UnitCallback;

import kotlin.jvm.internal.Intrinsics;

import net.pubnative.lite.sdk.models.NativeAd;

/**
 * Kind 0 opens the audio screen behind an interstitial; any other kind forwards the click to a native ad.
 */
public final class AudioOrNativeAdClickListener implements View.OnClickListener {

    /**
     * Kind and target must agree: kind 0 casts target to MainActivity, any other kind casts it to
     * NativeAd, and a mismatch throws ClassCastException on the click.
     */
    public final int kind;
    public final Object target;

    public AudioOrNativeAdClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.trackPageClick("audio");
                final AudioCallback audio = new AudioCallback(activity);
                // InterstitialHolder.instance is static and shared by every listener here that
                // shows an interstitial. Only a click that finds it null creates the manager and
                // starts a load with UnitCallback.INSTANCE; later clicks go straight to show.
                if (InterstitialHolder.instance == null) {
                    final UnitCallback onLoaded = UnitCallback.INSTANCE;
                    Intrinsics.checkNotNullParameter(onLoaded, "onLoaded");
                    if (InterstitialHolder.instance == null) {
                        InterstitialHolder.instance = new InterstitialManager(activity, "YOUR_AD_UNIT_ID", R.layout.dialog_loading, "INTERSTITIAL");
                    }
                    AdController instance = InterstitialHolder.instance;
                    if (instance != null) {
                        instance.load(new OnLoadedForwarder(onLoaded));
                    }
                }
                AdController instance = InterstitialHolder.instance;
                if (instance != null) {
                    // The AudioCallback is handed on only here, so if the holder were null, show
                    // would be skipped and the callback never used.
                    instance.show(activity, "inter_main_icon", new OnCloseForwarder(audio));
                }
                return;
            }
            default: {
                ((NativeAd) target).onNativeClick(view);
                return;
            }
        }
    }
}
