package ad.callback;

import ads.AdController;
import ef.j_2;

/**
 * Same shape as OnCloseForwarder: every close callback invokes the stored function.
 */
public final class OnCloseForwarderAlt implements AdController.CloseListener {
    public final df.a_2 onClose;

    public OnCloseForwarderAlt(df.a_2 function0) {
        this.onClose = function0;
    }

    @Override
    public final void close() {
        df.a_2 onClose = this.onClose;
        j_2.e(onClose, "$onClose");
        onClose.invoke();
    }
}
