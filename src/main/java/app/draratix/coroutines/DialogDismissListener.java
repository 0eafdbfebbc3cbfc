package app.draratix.coroutines;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final DraraTixBaseViewController controller;

    public DialogDismissListener(DraraTixBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DraraTixBaseViewController controller = this.controller;

        AlertDialog alertDialog = controller.I;
        if (alertDialog != null && alertDialog.isShowing()) {
            dialog.dismiss();
        }
        // This runs even when nothing was dismissed. EmptyCoroutineContext adds nothing, so the
        // coroutine runs with the controller's own dispatcher and job.
        BuildersKt.launch(controller, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.draratix.android.sdk.activity.a_2(controller, null));
    }
}
