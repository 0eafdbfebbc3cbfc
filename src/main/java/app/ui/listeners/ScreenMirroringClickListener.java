/*
 * Records a "screen_mirroring" page click, then shows the shared interstitial with a
 * ScreenMirroringCallback attached through OnCloseForwarder. The other main-screen entries show at
 * "inter_main_icon", but this one uses a placement of its own. When the static holder is empty, it
 * first creates the manager and requests a load.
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

public final class ScreenMirroringClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ScreenMirroringClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.trackPageClick("screen_mirroring");
        final ScreenMirroringCallback screenMirroring = new ScreenMirroringCallback(activity);
        // Only a click that finds InterstitialHolder.instance null, from this listener or any
        // sibling, builds the manager and asks it to load. The load is given the shared
        // UnitCallback.INSTANCE, not the mirroring callback.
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
        // Uses the "inter_main_tv" placement. The screen-mirroring step runs only from the close callback.
        if (instance != null) {
            instance.show(activity, "inter_main_tv", new OnCloseForwarder(screenMirroring));
        }
    }
}
