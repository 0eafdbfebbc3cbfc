/*
 * Handles a click on the play page by logging an analytics event, creating and loading a shared
 * interstitial ad the first time, then showing it. The ad lives in the static
 * InterstitialHolder.instance, so every instance of this listener shares one controller, and
 * closing the ad runs a PlayDeviceAction for the same activity.
 */
package app.player;

import android.view.View;

import ad.callback.InterstitialHolder;
import ad.callback.OnCloseForwarder;
import ad.callback.OnLoadedForwarder;
import ad.callback.UnitCallback;
import adapi.AdController;
import app.extractor.AnalyticsLogger;

import com.lorvovia.smartcast.R;
import com.lorvovia.smartcast.ui.play.PlayActivity;

import ads.InterstitialManager;

public final class InterstitialClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public InterstitialClickListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.logEvent("PlayPageClick");
        PlayDeviceAction onClose = new PlayDeviceAction(activity);
        // Creation and the load request happen only while no shared ad exists, so later clicks go
        // straight to show.
        if (InterstitialHolder.instance == null) {
            UnitCallback onLoaded = UnitCallback.INSTANCE;
            if (InterstitialHolder.instance == null) {
                InterstitialHolder.instance = new InterstitialManager(activity, "YOUR_AD_UNIT_ID", R.layout.ad_interstitial_in_play, "INTERSTITIAL");
            }
            AdController adController = InterstitialHolder.instance;
            if (adController != null) {
                adController.load(new OnLoadedForwarder(onLoaded));
            }
        }
        AdController adController = InterstitialHolder.instance;
        if (adController != null) {
            adController.show(activity, "inter_play", new OnCloseForwarder(onClose));
        }
    }
}
