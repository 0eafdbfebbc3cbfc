/*
 * When executed, shows the manager's MAX interstitial, passing the show reason as the MAX
 * placement; maxAd must exist by then.
 */
package ads;

import adapi.AdController;

public final class ShowMaxAdAction implements AdController.ShowAction {
    public final InterstitialManager manager;
    public final String placement;

    @Override
    public final void execute() {
        manager.maxAd.showAd(placement);
    }

    public ShowMaxAdAction(InterstitialManager interstitialManager, String str) {
        this.manager = interstitialManager;
        this.placement = str;
    }
}
