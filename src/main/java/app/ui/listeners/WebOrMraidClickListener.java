/*
 * Handles clicks for two unrelated targets, chosen by kind. Kind 0 records a "web" page click and
 * shows the shared interstitial at "inter_main_icon" with a WebCallback wrapped in
 * OnCloseForwarder. If InterstitialHolder has no manager yet, it creates and loads one first. Any
 * other kind passes the target MRAIDView and the clicked view to MRAIDView.b.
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

import net.pubnative.lite.sdk.mraid.MRAIDView;

/**
 * Kind 0 opens the web screen behind an interstitial; any other kind forwards the click to an MRAID view.
 */
public final class WebOrMraidClickListener implements View.OnClickListener {

    /**
     * Kind and target must agree: 0 expects a MainActivity and anything else an MRAIDView, and a
     * mismatch throws ClassCastException when the view is clicked.
     */
    public final int kind;
    public final Object target;

    public WebOrMraidClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.trackPageClick("web");
                final WebCallback web = new WebCallback(activity);
                // The holder is static across all the interstitial listeners, so only a click that
                // finds it null builds the manager and requests a load.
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
                    // WebCallback is used only here; with a null holder it is never passed on.
                    instance.show(activity, "inter_main_icon", new OnCloseForwarder(web));
                }
                return;
            }
            default: {
                MRAIDView.b((MRAIDView) target, view);
                return;
            }
        }
    }
}
