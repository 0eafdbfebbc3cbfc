package app.draratix.coroutines;

import android.media.MediaPlayer;

import com.draratix.android.sdk.activity.DraraTixVastViewController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final DraraTixVastViewController controller;

    public CompletionListener(DraraTixVastViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        DraraTixVastViewController controller = this.controller;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        // Handle completion only once
        if (!controller.p0) {
            // The flag is set before the launch and never cleared here, so repeated completion
            // callbacks start VastCompleteJob at most once.
            controller.p0 = true;
            BuildersKt.launch(controller, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VastCompleteJob(controller, true, null));
        }
    }
}
