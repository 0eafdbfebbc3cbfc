/*
 * Wraps one suspend call as a two-argument suspend lambda: invoke gets a fresh instance bound to
 * the given completion from the subclass's create and starts it with Unit, and run receives that
 * instance as its continuation.
 */
package app.draratix.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A launched controller job that runs one suspend function: the shape of the SDK's small job
 * lambdas (UseCustomCloseJob, VastCompleteJob, WebViewCrashedJob), which Java code hands to launch.
 */
public abstract class ControllerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    int label;

    protected ControllerJob(Continuation<?> completion) {
        super(2, (Continuation) completion);
    }

    /** Calls the job's suspend function with the given continuation. */
    protected abstract Object run(Continuation<? super Unit> continuation);

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ControllerJob) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // label becomes 1 before run, so when a suspended run later resumes this instance, the
        // call is skipped and Unit is returned; a failed result has already been rethrown by
        // throwOnFailure.
        if (label == 0) {
            label = 1;
            Object outcome = run(this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
