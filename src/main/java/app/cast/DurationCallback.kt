/*
 * Publishes each duration reported by the device into CastPlayer.durationData; errors are ignored,
 * so the last value stays.
 */
package app.cast

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class DurationCallback : MediaControl.DurationListener {
    override fun onSuccess(duration: Long?) {
        CastPlayer.durationData.value = duration
    }

    override fun onError(error: ServiceCommandError?) {
    }
}
