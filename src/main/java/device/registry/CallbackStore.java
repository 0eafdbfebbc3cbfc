/*
 * Maps callback service ids to callbacks in a concurrent map, which clear empties in one call.
 */
package device.registry;

import app.device.service.DeviceCallback;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Callbacks known to the registrar, by callback service id.
 */
public class CallbackStore {
    public final Map<String, DeviceCallback> callbacks = new ConcurrentHashMap<String, DeviceCallback>();

    public void clear() {
        callbacks.clear();
    }
}
