package app.draratix.coroutines;

import com.draratix.android.sdk.activity.DraraTixVastViewController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The job launched for the end of the VAST video (CompletionListener).
 */
public final class k0_2 extends ControllerJob {
    public final DraraTixVastViewController controller;
    public final boolean finished;

    public k0_2(DraraTixVastViewController controller, boolean finished, Continuation<?> completion) {
        super(completion);
        this.controller = controller;
        this.finished = finished;
    }

    @Override
    public Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new k0_2(controller, finished, completion);
    }

    @Override
    protected Object run(Continuation<? super Unit> continuation) {
        return VastCompleteCoroutineKt.vastCompleteCoroutine(controller, finished, continuation);
    }
}
