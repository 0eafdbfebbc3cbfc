/*
 * Subscribes callbacks per filter in concurrent maps. addCallback appends, getCallbacks hands out
 * a copy, and removing a filter's last callback drops both its callback list and the services
 * recorded for that filter.
 */
package device.registry;

import app.device.service.DeviceCallback;
import app.device.service.ServiceEndpointData;
import filter.FilterMatcher;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The callbacks subscribed to each filter, and the service list last sent for each filter.
 */
public class CallbackRegistry {
    public final Map<FilterMatcher, List<DeviceCallback>> callbacksByFilter;
    public final Map<FilterMatcher, List<ServiceEndpointData>> servicesByFilter;

    public CallbackRegistry(int initialCapacity) {
        callbacksByFilter = new ConcurrentHashMap<FilterMatcher, List<DeviceCallback>>(initialCapacity);
        servicesByFilter = new ConcurrentHashMap<FilterMatcher, List<ServiceEndpointData>>(initialCapacity);
    }

    public List<DeviceCallback> getCallbacks(FilterMatcher filter) {
        List<DeviceCallback> callbacks = callbacksByFilter.get(filter);
        // Returns a fresh list in either case, empty for an unknown filter, so callers can change
        // it without touching the registry.
        return callbacks == null ? new ArrayList<DeviceCallback>() : new ArrayList<DeviceCallback>(callbacks);
    }

    public void addCallback(FilterMatcher filter, DeviceCallback callback) {
        // computeIfAbsent creates the list atomically on first use. The same callback added twice
        // is kept twice. Copy-on-write lists let readers iterate while callbacks are being added.
        callbacksByFilter.computeIfAbsent(filter, f -> new CopyOnWriteArrayList<DeviceCallback>()).add(callback);
    }

    /** Drops the callback from the filter, and the filter once no callback is left on it. */
    public void removeCallback(FilterMatcher filter, DeviceCallback callback) {
        List<DeviceCallback> callbacks = callbacksByFilter.get(filter);
        if (callbacks != null && callbacks.remove(callback) && callbacks.isEmpty()) {
            callbacksByFilter.remove(filter);
            servicesByFilter.remove(filter);
        }
    }
}
