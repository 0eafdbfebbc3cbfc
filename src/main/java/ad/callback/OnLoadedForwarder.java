package ad.callback;

import ads.AdController;
import ef.j_2;

/**
 * Adapts a no-argument function to the load listener, so each load callback invokes it once.
 */
public final class OnLoadedForwarder implements AdController.LoadListener {
    public final df.a_2 onLoaded;

    public OnLoadedForwarder(df.a_2 function0) {
        this.onLoaded = function0;
    }

    @Override
    public final void onAdLoaded() {
        df.a_2 onLoaded = this.onLoaded;
        j_2.e(onLoaded, "$onLoaded");
        onLoaded.invoke();
    }
}
