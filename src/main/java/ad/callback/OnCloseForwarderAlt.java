/*
 * Wraps a Kotlin no-argument function as an ad controller close listener, calling the function
 * when the ad closes.
 */
package ad.callback;

import adapi.AdController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OnCloseForwarderAlt implements AdController.CloseListener {
    public final Function0 onClose;

    public OnCloseForwarderAlt(Function0 function0) {
        this.onClose = function0;
    }

    @Override
    public final void close() {
        Function0 onClose = this.onClose;
        // A null function fails here, before invocation.
        Intrinsics.checkNotNullParameter(onClose, "$onClose");
        onClose.invoke();
    }
}
