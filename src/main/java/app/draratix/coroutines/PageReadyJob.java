/*
 * Coroutine body run when the page reports it is ready. It logs, then passes the controller's i
 * object to a on the controller's g listener. That listener must be a DefaultPowerSaveModeListener
 * or the cast throws. invoke creates a fresh instance for the given continuation and runs the body
 * straight through, since nothing in it suspends.
 */
package app.draratix.coroutines;

import java.util.Objects;

import kotlin.ResultKt;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.powersavemode.DefaultPowerSaveModeListener;
import com.draratix.android.sdk.utility.DraraTixLog;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.draratix.android.sdk.activity.DraraTixBaseViewController$pageReady$1", f = "DraraTixBaseViewController.kt", l = {}, m = "invokeSuspend")
public final class PageReadyJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final DraraTixBaseViewController controller;

  public PageReadyJob(DraraTixBaseViewController controller, Continuation<? super PageReadyJob> completion) {
    super(2, (Continuation) completion);
    this.controller = controller;
  }

  @Override
  public final Object invoke(Object coroutineScope, Object completion) {
    return ((PageReadyJob) (Continuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result)
  {
        ResultKt.throwOnFailure($result);
        DraraTixLog.d("pageReady received");

        // A job built without a controller fails here with NullPointerException, before either
        // field is read.
        Objects.requireNonNull(this.controller);

        // g is declared as the PowerSaveModeListener interface, so the cast in the call below ties
        // this job to the default implementation; any other listener type throws
        // ClassCastException.
        powersave.PowerSaveModeListener powerSaveModeListener = this.controller.g;
        cc.f_2 webView = this.controller.i;
        ((DefaultPowerSaveModeListener) powerSaveModeListener).a(webView);

        return (Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Only the controller is carried into the new instance; the incoming value is ignored.
        return (Continuation<Unit>) (Continuation) new PageReadyJob(this.controller, (Continuation) completion);
    }
}
