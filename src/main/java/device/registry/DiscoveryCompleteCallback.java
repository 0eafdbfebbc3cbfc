/*
 * Callback task that tells the registrar callback API that discovery has finished for a
 * discoverable, identified by its label; onError only logs the result code.
 */
package device.registry;

import model.RegistrarCallbacks;
import rpc.ProcessException;
import util.CallbackRunner;
import util.Log;

public class DiscoveryCompleteCallback implements CallbackRunner.Task
{
    public final Discoverable service;
    
    public DiscoveryCompleteCallback(final RegistrarService registrar, final Discoverable service) {
        this.service = service;
    }
    
    @Override
    public void invoke(final Object api) throws ProcessException {
        // The cast throws ClassCastException if the runner hands over any other API type.
        final RegistrarCallbacks.Iface registrarApi = (RegistrarCallbacks.Iface)api;
        registrarApi.discoveryComplete(this.service.getLabel());
    }
    
    @Override
    public void onError(final int resultCode) throws ProcessException {
        Log.error("RegistrarService", "Failed to connect to discovery complete callback: " + resultCode, null);
    }
}
