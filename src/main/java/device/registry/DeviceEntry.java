/*
 * The getters lock the entry and hand out new objects: a new Device built from the stored one, and
 * a list of the services in insertion order.
 */
package device.registry;

import app.device.service.Device;
import app.device.service.ServiceInfo;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A device in the service store with its services by id; running tells whether its app is
 * running.
 */
public class DeviceEntry {
    public Device device;
    public final Map<String, ServiceInfo> services = new LinkedHashMap<String, ServiceInfo>();
    public boolean running;

    public DeviceEntry(Device device) {
        this.device = device;
    }

    public synchronized Device getDevice() {
        return new Device(device);
    }

    public synchronized List<ServiceInfo> getServices() {
        return new ArrayList<ServiceInfo>(services.values());
    }

    /** The device, when any state is asked for (notRunning) or its app is running; else null. */
    public synchronized Device getDeviceMatching(boolean notRunning) {
        // With notRunning false and running false this returns null. With notRunning true it
        // returns the device whatever running holds.
        return notRunning || running ? getDevice() : null;
    }

    public synchronized boolean isInactive() {
        return !running;
    }
}
