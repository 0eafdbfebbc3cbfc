/*
 * Chooses by the last play state CastPlayer recorded rather than by querying the TV; any state
 * other than Playing, null included, sends play. With no media control it returns early and leaves
 * the button as it was.
 */
package control

import android.view.View
import app.cast.CastPlayer
import com.connectsdk.service.capability.MediaControl

/**
 * Pauses the TV while it plays and resumes it otherwise; the button is selected while paused.
 */
object PlayPauseClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val control = CastPlayer.fetchMediaControl() ?: return
        if (CastPlayer.lastPlayState == MediaControl.PlayStateStatus.Playing) {
            control.pause(EmptyResponseListener())
            v?.isSelected = true
        } else {
            control.play(EmptyResponseListener())
            v?.isSelected = false
        }
    }
}
