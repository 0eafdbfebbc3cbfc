/*
 * Applies a chosen playback speed. It updates the playback view's speed text, sets the media
 * player's speed when possible, and shows the value in the speed label.
 */
package app.player

import android.os.Build
import android.view.View
import com.lorvovia.smartcast.ui.play.PlayActivity

class SpeedChangeAction(val activity: PlayActivity) : Function1<Float, Unit> {
        override fun invoke(speed: Float) {
            activity.playbackView().setSpeedText("$speed")
            activity.apply {
                try {
                    mediaPlayer?.apply {
                        // PlaybackParams exist only from API 23. On older devices, when there is
                        // no player, or when setting the speed fails, only the labels change.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val params = playbackParams
                            params.speed = speed
                            playbackParams = params
                            playbackView().setSpeedText("$speed")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            activity.binding.speedLabel.text = "$speed"
            activity.binding.speedLabel.visibility = View.VISIBLE
        }
    }
