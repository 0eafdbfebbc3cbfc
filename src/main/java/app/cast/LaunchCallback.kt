/*
 * Receives the result of the display or play request sent by CastPlayer.play(); success and error
 * are both ignored.
 */
package app.cast

import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

class LaunchCallback : MediaPlayer.LaunchListener {
    override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject?) {
    }

    override fun onError(error: ServiceCommandError?) {
    }
}
