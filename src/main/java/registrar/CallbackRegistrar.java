/*
 * Keeps an ordered set of device callbacks for each callback class fixed at construction; every
 * method locks the instance, and readers get copies rather than the live sets.
 */
package registrar;

import app.device.service.DeviceCallback;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The callbacks registered per callback type; only the types given at construction are taken.
 */
public class CallbackRegistrar {
    public final Map<Class<?>, Set<DeviceCallback>> callbacks = new HashMap<Class<?>, Set<DeviceCallback>>();

    public CallbackRegistrar(Class<?>[] types) {
        for (Class<?> type : types) {
            callbacks.put(type, new LinkedHashSet<DeviceCallback>());
        }
    }

    public synchronized void addCallback(Class<?> type, DeviceCallback callback) {
        Set<DeviceCallback> set = callbacks.get(type);
        if (set == null) {
            throw new IllegalArgumentException("Unsupported callback type: " + type);
        }
        // LinkedHashSet keeps registration order and ignores a callback already present, by
        // equals.
        set.add(callback);
    }

    public synchronized Set<DeviceCallback> getCallbacks(Class<?> type) {
        Set<DeviceCallback> set = callbacks.get(type);
        // An unknown type yields an empty set rather than an error, unlike addCallback.
        return set == null ? new LinkedHashSet<DeviceCallback>() : new LinkedHashSet<DeviceCallback>(set);
    }

    /** Drops every callback whose callback service has the given id. */
    public synchronized void removeCallbacks(String serviceId) {
        for (Set<DeviceCallback> set : callbacks.values()) {
            // serviceId must not be null once a callback with a service is met; callbacks without
            // a service are always kept.
            set.removeIf(cb -> cb.callbackService != null && serviceId.equals(cb.callbackService.serviceId));
        }
    }
}
