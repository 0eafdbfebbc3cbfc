/*
 * Job that runs vastCompleteCoroutine with a controller and the finished flag. create must pass
 * both fields on to the new instance, since that copy, not the receiver, is what actually runs;
 * run then hands the copy over as the continuation, so a suspension resumes into
 * ControllerJob.invokeSuspend.
 */
package app.draratix.coroutines;

import com.draratix.android.sdk.activity.DraraTixVastViewController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The job launched for the end of the VAST video (CompletionListener).
 */
public final class VastCompleteJob extends ControllerJob {
    public final DraraTixVastViewController controller;
    public final boolean finished;

    public VastCompleteJob(DraraTixVastViewController controller, boolean finished, Continuation<?> completion) {
        super(completion);
        this.controller = controller;
        this.finished = finished;
    }

    @Override
    public Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new VastCompleteJob(controller, finished, completion);
    }

    @Override
    protected Object run(Continuation<? super Unit> continuation) {
        return VastCompleteCoroutineKt.vastCompleteCoroutine(controller, finished, continuation);
    }
}
