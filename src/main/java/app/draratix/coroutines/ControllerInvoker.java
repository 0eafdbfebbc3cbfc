package app.draratix.coroutines;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import of.BuildersKt;
import kotlin.Unit;
import tf.MainDispatcherLoader;

/**
 * Each invoke starts a new m1 job for the controller, so calling it twice runs m1 twice. The
 * result is always Unit.INSTANCE.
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
        return Unit.INSTANCE;
    }
}
