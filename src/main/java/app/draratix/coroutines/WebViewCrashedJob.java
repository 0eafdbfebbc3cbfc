/*
 * Job that runs webViewCrashedHandler for one controller. Each start goes through create, which
 * makes a new instance holding the same controller and the caller's completion; run passes that
 * instance as the continuation, so a suspended handler resumes into ControllerJob.invokeSuspend
 * and then returns Unit.
 */
package app.draratix.coroutines;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The job launched for a crashed web view (ControllerInvoker).
 */
public final class WebViewCrashedJob extends ControllerJob {
    public final DraraTixBaseViewController controller;

    public WebViewCrashedJob(DraraTixBaseViewController controller, Continuation<?> completion) {
        super(completion);
        this.controller = controller;

    }

    @Override
    public Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new WebViewCrashedJob(controller, completion);
    }

    @Override
    protected Object run(Continuation<? super Unit> continuation) {
        return WebViewCrashedHandlerKt.webViewCrashedHandler(controller, continuation);
    }
}
