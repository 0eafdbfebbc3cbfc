/*
 * Pauses a playing VAST video whenever the system reports a loss of audio focus, whether
 * transient, transient with ducking or permanent. It pauses by calling X on the controller, and
 * only while the player returned by V() reports isPlaying. Focus gains and losses while paused
 * change nothing.
 */
package app.draratix.coroutines;

import android.media.AudioManager;

import com.draratix.android.sdk.activity.DraraTixVastViewController;
import com.draratix.android.sdk.utility.DraraTixLog;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final DraraTixVastViewController controller;

    public AudioFocusListener(DraraTixVastViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // The field is read into a local once, so the null check and every later call use the same
        // reference.
        DraraTixVastViewController controller = this.controller;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.l.runningOnMainThread();
        // Any kind of focus loss pauses a playing video
        if ((AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK == focusChange || AudioManager.AUDIOFOCUS_LOSS_TRANSIENT == focusChange || AudioManager.AUDIOFOCUS_LOSS == focusChange) && controller.V().isPlaying()) {
            DraraTixLog.d("Audio focus loss while playing video");
            controller.X();
        }
    }
}
