// Stands in for the offer SDK's job lambda launched when the network error dialog's button is tapped
// (DialogDismissListener): it runs networkErrorDialogCoroutine.
package com.draratix.android.sdk.activity;

import app.draratix.coroutines.ControllerJob;
import app.draratix.coroutines.NetworkErrorDialogCoroutineKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class a_2 extends ControllerJob {
    public final DraraTixBaseViewController controller;

    public a_2(DraraTixBaseViewController controller, Continuation<?> completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public Continuation<Unit> create(Object scope, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new a_2(controller, completion);
    }

    @Override
    protected Object run(Continuation<? super Unit> continuation) {
        return NetworkErrorDialogCoroutineKt.networkErrorDialogCoroutine(controller, continuation);
    }
}
