/*
 * A task that CallbackRunner runs against a registrar listener. When invoked, it passes the
 * device, service and explorer id captured at construction to serviceRemoved; a connection failure
 * is only logged.
 */
package device.registry;

import app.device.service.Device;
import app.device.service.RegistrarCallback;
import app.device.service.ServiceInfo;
import rpc.ProcessException;
import util.CallbackRunner;
import util.Log;

/**
 * Tells a registrar listener that a service of a device was removed. The registrar argument is not
 * kept.
 */
public class ServiceRemovedCallback implements CallbackRunner.Task {
    public final Device device;
    public final ServiceInfo description;
    public final String explorerId;

    public ServiceRemovedCallback(final RegistrarService registrar, final Device device, final ServiceInfo description,
            final String explorerId) {
        this.device = device;
        this.description = description;
        this.explorerId = explorerId;
    }

    /**
     * api must be a RegistrarCallback.Iface, or the cast throws ClassCastException.
     */
    @Override
    public void invoke(final Object api) throws ProcessException {
        ((RegistrarCallback.Iface) api).serviceRemoved(this.device, this.description, this.explorerId);
    }

    @Override
    public void onError(final int resultCode) throws ProcessException {
        // Logs the result code with no throwable; nothing here retries the call.
        Log.error("RegistrarService", "Failed to connect to service removed callback: " + resultCode, null);
    }
}
