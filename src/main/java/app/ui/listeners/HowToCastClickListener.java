/*
 * Records a "how_to_cast" page click, then shows the shared interstitial at placement
 * "inter_main_icon" with a HowToCastCallback wrapped in OnCloseForwarder. If no manager exists
 * yet, it first creates one in InterstitialHolder and asks it to load, so that click calls show
 * right after the load has only been started.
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

public final class HowToCastClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public HowToCastClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.trackPageClick("how_to_cast");
        final HowToCastCallback howToCast = new HowToCastCallback(activity);
        AdController instance;
        // The holder is static and shared with the other main-screen listeners, so creation and
        // the load request happen only while it is still null; once it is set, every click goes
        // straight to show.
        if (InterstitialHolder.instance == null) {
            final UnitCallback onLoaded = UnitCallback.INSTANCE;
            Intrinsics.checkNotNullParameter(onLoaded, "onLoaded");
            if (InterstitialHolder.instance == null) {
                InterstitialHolder.instance = new InterstitialManager(activity, "YOUR_AD_UNIT_ID", R.layout.dialog_loading, "INTERSTITIAL");
            }
            instance = InterstitialHolder.instance;
            if (instance != null) {
                instance.load(new OnLoadedForwarder(onLoaded));
            }
        }
        instance = InterstitialHolder.instance;
        if (instance != null) {
            // HowToCastCallback is handed on only here, so with a null holder it would never be
            // used.
            instance.show(activity, "inter_main_icon", new OnCloseForwarder(howToCast));
        }
    }
}
