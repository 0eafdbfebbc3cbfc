package app.draratix.coroutines;

import android.media.MediaPlayer;

import com.draratix.android.sdk.activity.DraraTixVastViewController;

import ef.Intrinsics;
import of.BuildersKt;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final DraraTixVastViewController controller;

    public CompletionListener(DraraTixVastViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCompletion(MediaPlayer _player) {
        DraraTixVastViewController controller = this.controller;
        Intrinsics.e(controller, "this$0");
        // Handle completion only once
        if (!controller.p0) {
            // The flag is set before the launch and never cleared here, so repeated completion
            // callbacks start k0_2 at most once.
            controller.p0 = true;
            BuildersKt.a(controller, null, 0, new k0_2(controller, true, null), 3, null);
        }
    }
}
