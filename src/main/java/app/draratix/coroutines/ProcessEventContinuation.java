/*
 * Continuation frame for the controller's suspending a0 call. It holds label and the saved values
 * state and data between suspensions, and result receives the value it is resumed with. On resume
 * it stores that value, sets the sign bit of label and re-enters a0 with this frame and a null
 * first argument.
 */
package app.draratix.coroutines;

import com.draratix.android.sdk.activity.DraraTixVastViewController;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratix.android.sdk.activity.DraraTixVastViewController", f = "DraraTixVastViewController.kt", l = {306}, m = "processEvent")
public final class ProcessEventContinuation extends ContinuationImpl {
    public final DraraTixVastViewController controller;
    public int label;
    public Object state;
    public Object data;
    public Object result;

    public ProcessEventContinuation(DraraTixVastViewController controller, Continuation<? super ProcessEventContinuation> continuation) {
        super((Continuation) continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit, so the lower bits of label are kept as they were.
        this.label |= Integer.MIN_VALUE;
        return DraraTixVastViewController.a0(this.controller, null, this);
    }
}
