/*
 * Reacts to play-state updates subscribed in CastPlayer.play() and keeps the previous state in
 * CastPlayer.lastPlayState, so that it acts once per finish.
 */
package app.cast

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import control.RepeatModeClickListener

/** Moves on to the next playlist item when playback finishes, unless playback was stopped. */
class PlayStateCallback : MediaControl.PlayStateListener {
    override fun onSuccess(playState: MediaControl.PlayStateStatus?) {
        when (playState) {
            MediaControl.PlayStateStatus.Finished -> {
                // Acts only on a change into Finished. lastPlayState starts as Finished, so a
                // Finished that arrives before any other state does not advance.
                if (CastPlayer.lastPlayState != MediaControl.PlayStateStatus.Finished) {
                    if (!CastPlayer.stopped) {
                        // With repeat-one the index stays the same and the item replays. Otherwise
                        // the index goes up by one, for example from 2 to 3, and play() wraps an
                        // index past the end to 0.
                        if (!RepeatModeClickListener.repeatOne)
                            CastPlayer.playIndexData.value = CastPlayer.playIndexData.value?.plus(1)
                        CastPlayer.play()
                    }
                }

                CastPlayer.lastPlayState = playState
            }
            else -> {
                CastPlayer.lastPlayState = playState
            }
        }
    }

    override fun onError(error: ServiceCommandError?) {
    }
}
