/*
 * Declares the two discovery calls that the request processor dispatches to; only refresh returns
 * a result, a boolean.
 */
package model;

import app.device.service.DeviceCallback;
import java.util.Map;

/**
 * The endpoint-discovery service: subscribe a callback to a filter, and restart a timed search.
 */
public interface EndpointDiscoveryIface {
    void startSearch(Map<String, String> filter, DeviceCallback callback);

    boolean refresh(Map<String, String> filter, DeviceCallback callback);
}
