package app.draratix.coroutines;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

import df.Function0;
import ef.Lambda;
import of.BuildersKt;
import se.Unit;
import tf.MainDispatcherLoader;

/**
 * Each invoke starts a new m1 job for the controller, so calling it twice runs m1 twice. The
 * result is always Unit.a.
 */
public final class ControllerInvoker extends Lambda implements Function0 {
    public final DraraTixBaseViewController controller;

    public ControllerInvoker(DraraTixBaseViewController controller_) {
        super(0);
        controller = controller_;
    }

    @Override
    public Object invoke() {
        DraraTixBaseViewController controller = this.controller;
        // Launched on the main dispatcher
        BuildersKt.a(controller, MainDispatcherLoader.a, 0, new m1(controller, null), 2, null);
        return Unit.a;
    }
}
