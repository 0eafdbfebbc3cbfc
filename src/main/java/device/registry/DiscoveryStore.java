/*
 * Keeps the services found on each remote device in two shapes. The routes map holds one
 * ExplorerRoute per device uuid, with a copy of the device and all its services. The serviceIndex
 * holds, for each service id, one single-service route per device uuid. serviceFound and
 * serviceLost update both shapes together and return a ServiceChange snapshot of what the event
 * altered, or null when nothing did. Nothing here synchronizes, so every call relies on the caller
 * holding lock.
 */
package device.registry;

import app.device.service.Device;
import app.device.service.ExplorerRoute;
import app.device.service.ServiceInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The remote devices found by the explorers with their services, indexed by service id. Callers
 * hold lock around its use.
 */
public class DiscoveryStore {
    public final Object lock = new Object();
    /**
     * Keyed by device uuid; a route stays here even after its last service is lost.
     */
    public final Map<String, ExplorerRoute> routes = new HashMap<String, ExplorerRoute>();
    public final ServiceIndex serviceIndex = new ServiceIndex();

    /** Records a service found on a device; null when nothing changed. */
    public ServiceChange serviceFound(Device device, ServiceInfo description) {
        ServiceChange change = new ServiceChange();
        ExplorerRoute route = routes.get(device.uuid);
        if (route == null) {
            // On the first sighting of the uuid, a route is made from a new Device built from the
            // argument and an empty service list, and the change is marked as a device change.
            route = new ExplorerRoute(new Device(device), new ArrayList<ServiceInfo>());
            routes.put(device.uuid, route);
            change.deviceChanged = true;
        } else if (!route.device.equals(device)) {
            // Compares the route of each channel of the incoming device with the stored one.
            // Example: stored {inet: A} and incoming {inet: B} list inet as changed; a channel
            // present only in the stored device is not examined.
            for (String channel : device.routes == null ? Collections.<String>emptySet() : device.routes.keySet()) {
                if (route.device.routes == null || !device.routes.get(channel).equals(route.device.routes.get(channel))) {
                    change.changedChannels.add(channel);
                }
            }
            // deviceChanged is true here only when the devices differ but no compared channel
            // route does, so a channel difference is reported through changedChannels instead.
            change.deviceChanged = change.changedChannels.isEmpty();
            route.device = new Device(device);
        }
        // Removing before adding keeps at most one entry per service id in route.services,
        // whatever the order of events.
        ServiceInfo old = remove(route, description.serviceId);
        route.services.add(description);
        if (old == null) {
            change.addedServices.put(description.serviceId, description);
        } else if (!old.equals(description)) {
            change.updatedServices.put(description.serviceId, description);
        }
        // The index entry is rewritten on every sighting, even when the change turns out empty.
        serviceIndex.put(description.serviceId, route.device, description);
        // Example: the same device reporting an unchanged service yields an empty change, so null
        // is returned.
        return change.isEmpty() ? null : change.of(route);
    }

    /** Forgets a service of a device; null when it was not known. */
    public ServiceChange serviceLost(Device device, ServiceInfo description) {
        ExplorerRoute route = routes.get(device.uuid);
        // An unknown device and an unknown service id both end in null, with neither structure
        // touched.
        ServiceInfo old = route == null ? null : remove(route, description.serviceId);
        if (old == null) {
            return null;
        }
        // Uses the uuid of the argument, which is the key the route was found under.
        serviceIndex.remove(description.serviceId, device.uuid);
        ServiceChange change = new ServiceChange();
        change.removedServices = Collections.singletonMap(old.serviceId, old);
        // removedServices holds exactly the one removed service; the other change fields keep
        // their defaults.
        return change.of(route);
    }

    /**
     * Linear scan that removes and returns the first service with that id, or returns null.
     */
    private static ServiceInfo remove(ExplorerRoute route, String serviceId) {
        for (int i = 0; i < route.services.size(); i++) {
            if (route.services.get(i).serviceId.equals(serviceId)) {
                return route.services.remove(i);
            }
        }
        return null;
    }

    public static class ServiceIndex {
        /**
         * Maps a service id to a device uuid to a route whose list holds only that service; an
         * inner map stays even when emptied.
         */
        public final Map<String, Map<String, ExplorerRoute>> bySid = new HashMap<String, Map<String, ExplorerRoute>>();

        /** One route per device offering the service, carrying just that service. */
        public List<ExplorerRoute> getRoutes(String serviceId) {
            Map<String, ExplorerRoute> byUuid = bySid.get(serviceId);
            // Builds a fresh list on each call, so callers may change it without touching the
            // index; it is empty when the id was never indexed.
            return byUuid == null ? new ArrayList<ExplorerRoute>() : new ArrayList<ExplorerRoute>(byUuid.values());
        }

        void put(String serviceId, Device device, ServiceInfo description) {
            // Keeps one entry per device per service: a second put for the same pair replaces the
            // first.
            bySid.computeIfAbsent(serviceId, k -> new HashMap<String, ExplorerRoute>())
                    .put(device.uuid, new ExplorerRoute(device, Collections.singletonList(description)));
        }

        void remove(String serviceId, String uuid) {
            Map<String, ExplorerRoute> byUuid = bySid.get(serviceId);
            if (byUuid != null) {
                byUuid.remove(uuid);
            }
        }
    }

    /** What one discovery event changed on one device. */
    public static class ServiceChange {
        public ExplorerRoute route;
        public Map<String, ServiceInfo> removedServices;
        public boolean deviceChanged;
        public final Map<String, ServiceInfo> addedServices = new HashMap<String, ServiceInfo>();
        public final Map<String, ServiceInfo> updatedServices = new HashMap<String, ServiceInfo>();
        public final List<String> changedChannels = new ArrayList<String>();

        public Map<String, ServiceInfo> getAddedServices() {
            return addedServices;
        }

        public List<String> getChangedChannels() {
            return changedChannels;
        }

        public Map<String, ServiceInfo> getUpdatedServices() {
            return updatedServices;
        }

        /**
         * removedServices is not checked, because serviceLost returns its change without calling
         * this.
         */
        boolean isEmpty() {
            return !deviceChanged && addedServices.isEmpty() && updatedServices.isEmpty() && changedChannels.isEmpty();
        }

        ServiceChange of(ExplorerRoute current) {
            // Snapshots the route into a new ExplorerRoute with its own list, so later changes to
            // the stored route's services do not show in a change already returned.
            route = new ExplorerRoute(new Device(current.device), new ArrayList<ServiceInfo>(current.services));
            return this;
        }
    }
}
