package ad.callback;

import ads.AdController;
import ef.j_2;

/**
 * Same shape as OnLoadedForwarder: each load callback invokes the stored function once.
 */
public final class OnLoadedForwarderAlt implements AdController.LoadListener {
    public final df.a_2 onLoaded;

    public OnLoadedForwarderAlt(df.a_2 function0) {
        this.onLoaded = function0;
    }

    @Override
    public final void onAdLoaded() {
        df.a_2 onLoaded = this.onLoaded;
        j_2.e(onLoaded, "$onLoaded");
        onLoaded.invoke();
    }
}
