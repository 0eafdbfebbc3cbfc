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

/**
 * Runs straight through with no suspension. create builds a fresh job per launch, so runs share no
 * state.
 */
@DebugMetadata(c = "com.draratix.android.sdk.activity.DraraTixBaseViewController$pageReady$1", f = "DraraTixBaseViewController.kt", l = {}, m = "invokeSuspend")
public final class PageReadyJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final DraraTixBaseViewController controller;

  public PageReadyJob(DraraTixBaseViewController controller1, Continuation<? super PageReadyJob> completion) {
    super(2, (Continuation) completion);
    controller = controller1;
  }

  @Override
  public final Object invoke(Object coroutineScope, Object completion) {
    return ((PageReadyJob) (Continuation) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object list)
  {
        ResultKt.throwOnFailure(list);
        DraraTixLog.d("pageReady received");

        DraraTixBaseViewController controller = this.controller;
        // Fails early with NullPointerException if the controller is null.
        Objects.requireNonNull(controller);

        DraraTixBaseViewController controller2 = this.controller;
        // Field g must be a DefaultPowerSaveModeListener or the cast below throws. It is handed
        // field i.
        powersave.PowerSaveModeListener pSaveModes = controller2.g;
        cc.f_2 bnnerv = controller2.i;
        ((DefaultPowerSaveModeListener) pSaveModes).a(bnnerv);

        return (Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Continuation<Unit> completion2 = (Continuation<Unit>) (Continuation) new PageReadyJob(this.controller, (Continuation) completion);
        return completion2;
    }
}
