/*
 * Records a "video" page click, then shows the shared interstitial at "inter_main_icon", giving
 * show a VideoCallback wrapped in OnCloseForwarder. It shares InterstitialHolder.instance with the
 * other main-screen listeners and creates and loads it only when it is empty.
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

public final class VideoClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public VideoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.trackPageClick("video");
        final VideoCallback video = new VideoCallback(activity);
        // The outer check decides whether a load is requested at all; a manager that is already
        // present goes straight to show without another load call, whatever its state.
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
            // VideoCallback is passed on only here, so a null holder means no show call, and the
            // callback is never used.
            instance.show(activity, "inter_main_icon", new OnCloseForwarder(video));
        }
    }
}
