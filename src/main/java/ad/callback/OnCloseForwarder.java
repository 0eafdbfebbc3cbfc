/*
 * Adapts a Kotlin no-argument function to the ad controller's close callback, calling it on close.
 */
package ad.callback;

import adapi.AdController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OnCloseForwarder implements AdController.CloseListener {
    public final Function0 onClose;

    public OnCloseForwarder(Function0 function0) {
        this.onClose = function0;
    }

    @Override
    public final void close() {
        Function0 onClose = this.onClose;
        // Throws if the forwarder was constructed with null.
        Intrinsics.checkNotNullParameter(onClose, "$onClose");
        onClose.invoke();
    }
}
