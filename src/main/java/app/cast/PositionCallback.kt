/*
 * Publishes each position reported by the device into CastPlayer.positionData; errors are ignored,
 * so the last value stays.
 */
package app.cast

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class PositionCallback : MediaControl.PositionListener {
    override fun onSuccess(position: Long?) {
        CastPlayer.positionData.value = position
    }

    override fun onError(error: ServiceCommandError?) {
    }
}
