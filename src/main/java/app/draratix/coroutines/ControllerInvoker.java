package app.draratix.coroutines;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;

/**
 * Each invoke starts a new WebViewCrashedJob for the controller, so calling it twice runs it
 * twice. The result is always Unit.INSTANCE.
 */
public final class ControllerInvoker extends Lambda implements Function0 {
    public final DraraTixBaseViewController controller;

    public ControllerInvoker(DraraTixBaseViewController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        DraraTixBaseViewController controller = this.controller;
        // Launched on the main dispatcher
        BuildersKt.launch(controller, Dispatchers.getMain(), CoroutineStart.DEFAULT, new WebViewCrashedJob(controller, null));
        return Unit.INSTANCE;
    }
}
