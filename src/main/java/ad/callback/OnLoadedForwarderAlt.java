/*
 * Wraps a Kotlin no-argument function as an ad controller load listener, invoking it when loading
 * finishes.
 */
package ad.callback;

import adapi.AdController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OnLoadedForwarderAlt implements AdController.LoadListener {
    public final Function0 onLoaded;

    public OnLoadedForwarderAlt(Function0 function0) {
        this.onLoaded = function0;
    }

    @Override
    public final void onFinished() {
        Function0 onLoaded = this.onLoaded;
        // A null function throws here instead of invoking.
        Intrinsics.checkNotNullParameter(onLoaded, "$onLoaded");
        onLoaded.invoke();
    }
}
