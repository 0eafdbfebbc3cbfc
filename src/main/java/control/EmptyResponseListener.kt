/*
 * ConnectSDK response listener that does nothing on success or on error, so a command's outcome is
 * ignored.
 */
package control

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class EmptyResponseListener : ResponseListener<Any> {
    override fun onSuccess(result: Any?) {

    }

    override fun onError(error: ServiceCommandError?) {
    }
}
