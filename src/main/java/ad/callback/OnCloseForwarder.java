package ad.callback;

import ads.AdController;
import ef.j_2;

/**
 * Adapts a no-argument function to the close listener, invoking it on every close.
 */
public final class OnCloseForwarder implements AdController.CloseListener {
    public final df.a_2 onClose;

    public OnCloseForwarder(df.a_2 function0) {
        this.onClose = function0;
    }

    @Override
    public final void close() {
        df.a_2 onClose = this.onClose;
        j_2.e(onClose, "$onClose");
        onClose.invoke();
    }
}
