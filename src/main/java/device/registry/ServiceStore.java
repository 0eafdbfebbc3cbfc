/*
 * Maps a device uuid to a DeviceEntry that holds that device and its services by id. Every public
 * accessor except the Map.Entry overload of getDeviceFromEntry synchronizes on this instance, so
 * reads and changes happen one at a time. The static helpers computeHash and filterAccessible work
 * on service lists such as those getServicesOf returns, and touch no store state.
 */
package device.registry;

import app.device.service.Device;
import app.device.service.ServiceInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import util.DeviceUtil;

/**
 * The devices the registrar knows, each with its services; the local device is always there.
 * Guarded by its own monitor.
 */
public class ServiceStore {
    public final Map<String, DeviceEntry> devices = new HashMap<String, DeviceEntry>();

    public ServiceStore() {
        // Seeded from DeviceUtil.getLocalDevice(true), so getAllServices has an entry to read even
        // before any local service is added.
        devices.put(DeviceUtil.getLocalDeviceUuid(), new DeviceEntry(DeviceUtil.getLocalDevice(true)));
    }

    public synchronized void addLocalService(ServiceInfo description, Device device) {
        // Calls addService under the same monitor; Java monitors are reentrant, so the nested lock
        // does not block.
        addService(description, device);
    }

    /** Adds or replaces a service of the device, recording the device first if it is new. */
    public synchronized void addService(ServiceInfo description, Device device) {
        DeviceEntry entry = devices.get(device.uuid);
        if (entry == null) {
            // The device is stored only on first sight; later calls for the same uuid keep the
            // first Device and change only its services.
            entry = new DeviceEntry(new Device(device));
            devices.put(device.uuid, entry);
        }
        // A second service with the same id replaces the first.
        entry.services.put(description.serviceId, description);
    }

    public synchronized void removeService(String uuid, String serviceId) {
        DeviceEntry entry = devices.get(uuid);
        if (entry != null) {
            // The entry stays even when its last service is removed.
            entry.services.remove(serviceId);
        }
    }

    public synchronized ServiceInfo findService(String uuid, String serviceId) {
        DeviceEntry entry = devices.get(uuid);
        return entry == null ? null : entry.services.get(serviceId);
    }

    /** The services registered on the local device. */
    public synchronized List<ServiceInfo> getAllServices() {
        return getServicesOf(DeviceUtil.getLocalDeviceUuid());
    }

    public synchronized Device getDevice(String uuid, boolean full) throws tg.g_2 {
        DeviceEntry entry = devices.get(uuid);
        // Returns null for an unknown uuid.
        return entry == null ? null : getDeviceFromEntry(entry, full);
    }

    public synchronized List<ServiceInfo> getServicesOf(String uuid) {
        DeviceEntry entry = devices.get(uuid);
        // An unknown uuid gives a new empty list rather than null.
        return entry == null ? new ArrayList<ServiceInfo>() : entry.getServices();
    }

    /**
     * Not synchronized, unlike the lookups above; it works on an entry the caller already holds.
     */
    public Device getDeviceFromEntry(Map.Entry<String, DeviceEntry> entry, boolean full) {
        return getDeviceFromEntry(entry.getValue(), full);
    }

    private static Device getDeviceFromEntry(DeviceEntry entry, boolean full) {
        Device device = entry.getDevice();
        if (!full) {
            // Without full, the returned device carries no routes, so callers get no channel
            // details.
            device.routes = null;
        }
        return device;
    }

    /** A hash of the services' ids and versions, the same whatever their order. */
    public static String computeHash(List<ServiceInfo> services) {
        List<String> keys = new ArrayList<String>();
        for (ServiceInfo sd : services) {
            keys.add(sd.serviceId + ":" + sd.version);
        }
        // Sorting makes the result independent of list order: [b:2, a:1] and [a:1, b:2] both hash
        // the list [a:1, b:2].
        Collections.sort(keys);
        // List.hashCode is 32 bits, so different service sets can share a hash.
        return Integer.toHexString(keys.hashCode());
    }

    /** The services the device may see at its access level. */
    public static List<ServiceInfo> filterAccessible(List<ServiceInfo> services, Device device) {
        // Reads the access level once and applies it to every service; the input list is left
        // unchanged.
        int level = DeviceUtil.getAccessLevel(device);
        List<ServiceInfo> accessible = new ArrayList<ServiceInfo>();
        for (ServiceInfo sd : services) {
            if (DeviceUtil.isAccessible(sd, level)) {
                accessible.add(sd);
            }
        }
        return accessible;
    }
}
