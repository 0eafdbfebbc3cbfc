/*
 * When executed, shows the manager's stored AdMob interstitial on the given activity; admobAd must
 * still be non-null then, even after showWithLoading's delay.
 */
package ads;

import android.app.Activity;

import adapi.AdController;

public final class ShowAdAction implements AdController.ShowAction {
    public final InterstitialManager manager;
    public final Activity activity;

    @Override
    public final void execute() {
        manager.admobAd.show(activity);
    }

    public ShowAdAction(InterstitialManager interstitialManager, Activity activity) {
        this.manager = interstitialManager;
        this.activity = activity;
    }
}
