/*
 * Sends one discovery notification to a remote listener once the connection's API object is
 * available. invoke casts that object to the service-update interface and returns the remote
 * call's result. Method id 1 sends servicesUpdate with the filter map and service list; id 2 sends
 * refreshComplete with the filter map. onError logs the failure code and can unsubscribe the
 * listener from its owner.
 */
package device.registry;

import java.util.List;

import filter.FilterMatcher;
import app.device.service.DeviceCallback;
import app.device.service.ServiceUpdateCalls;
import rpc.ProcessException;
import util.CallbackRunner;
import util.Log;
import util.WhisperLinkUtil;

public class ListenerInvoker implements CallbackRunner.ResultTask<ServiceUpdateCalls.ServiceUpdateInterface>
{
    public final EndpointDiscoveryService owner;
    public final int methodId;
    public final DeviceCallback callback;
    public final FilterMatcher filter;
    /**
     * Read only for method id 1; refresh-complete invokers carry null here.
     */
    public final List services;
    public final DeviceCallback originalCallback;
    
    public ListenerInvoker(final EndpointDiscoveryService owner, final int methodId, final DeviceCallback callback, final FilterMatcher filter, final List services, final DeviceCallback originalCallback) {
        this.owner = owner;
        this.methodId = methodId;
        this.callback = callback;
        this.filter = filter;
        this.services = services;
        this.originalCallback = originalCallback;
    }
    
    @Override
    public void onError(final int resultCode) throws ProcessException {
        Log.error("EndpointDiscoveryService", "Failed to connect to service updated callback: " + resultCode, null);
        // Only code 1006 unsubscribes. It uses originalCallback, the instance kept in the owner's
        // registry, because the callback field may be a copy.
        if (resultCode == 1006) {
            this.owner.removeCallback(this.filter, this.originalCallback);
        }
    }
    
    @Override
    public boolean invoke(final Object api) throws ProcessException {
        final ServiceUpdateCalls.ServiceUpdateInterface callbackApi = (ServiceUpdateCalls.ServiceUpdateInterface)api;
        switch (this.methodId) {
            case 1: {
                Log.info("EndpointDiscoveryService", String.format("servicesUpdate: cb=%s filter=%s count=%d", WhisperLinkUtil.callbackToString(this.callback), this.filter, this.services.size()), null);
                return callbackApi.servicesUpdate(this.filter.filterMap, this.services);
            }
            case 2: {
                Log.info("EndpointDiscoveryService", String.format("refreshComplete cb:%s, filter:%s", WhisperLinkUtil.callbackToString(this.callback), this.filter), null);
                return callbackApi.refreshComplete(this.filter.filterMap);
            }
            default: {
                // Any other id throws; MethodNames renders an unknown id as the string "null".
                throw new ProcessException("Method is not found: " + MethodNames.getMethodName(this.methodId));
            }
        }
    }
}
