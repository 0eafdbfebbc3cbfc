/*
 * Adapts a Kotlin no-argument function to the ad controller's load listener, calling it once
 * loading reports finished.
 */
package ad.callback;

import adapi.AdController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OnLoadedForwarder implements AdController.LoadListener {
    public final Function0 onLoaded;

    public OnLoadedForwarder(Function0 function0) {
        this.onLoaded = function0;
    }

    @Override
    public final void onFinished() {
        Function0 onLoaded = this.onLoaded;
        // Throws if constructed with a null function.
        Intrinsics.checkNotNullParameter(onLoaded, "$onLoaded");
        onLoaded.invoke();
    }
}
