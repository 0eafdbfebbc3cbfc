/*
 * Job that runs useCustomCloseCoroutine for one controller. create copies the controller into a
 * new instance bound to the caller's completion, so each start begins at label 0; run hands that
 * instance over as the continuation, so a suspension resumes into ControllerJob.invokeSuspend.
 */
package app.draratix.coroutines;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The job launched for a tap on the custom close pixel (ViewClickListener kind 0).
 */
public final class UseCustomCloseJob extends ControllerJob {
    public final DraraTixBaseViewController controller;

    public UseCustomCloseJob(DraraTixBaseViewController controller, Continuation<?> completion) {
        super(completion);
        this.controller = controller;

    }

    @Override
    public Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UseCustomCloseJob(controller, completion);
    }

    @Override
    protected Object run(Continuation<? super Unit> continuation) {
        return UseCustomCloseCoroutineKt.useCustomCloseCoroutine(controller, continuation);
    }
}
