/*
 * Collects the explorers from the platform's providers at construction, starts them, and then
 * takes their reports of found devices and of found or lost services. Each report is written to
 * the shared service store and the discovery store; found devices also go to the tracker and to
 * the explorer's own map. Any resulting service change is sent to endpoint listeners outside the
 * store lock. ServiceExchangeTask feeds a remote device's answer back through deviceFound and
 * serviceFound.
 */
package device.registry;

import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.DeviceServiceClient;
import app.device.service.ExplorerRoute;
import app.device.service.RegistrarCallback;
import app.device.service.ServiceInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TBinaryProtocol;
import platform.PlatformManager;
import transport.ChannelFactory;
import ug.MessageProtocol;
import util.ClientConnector;
import util.DebugLog;
import util.DeviceUtil;
import util.ExplorerException;
import verifier.ConnectivityVerifier;

/**
 * Drives the explorers (those the platform's providers offer) and records what they find: in the
 * registrar's service store, the discovery store and the tracker. Endpoint listeners hear of each
 * change and of finished searches; registrar listeners of finished searches, exchanges and lost
 * services.
 */
public class DiscoveryManager implements ExplorerContext, DiscoveryListener {
    public final RegistrarService registrar;
    public final EndpointDiscoveryService listenerDispatcher;
    /**
     * This is the registrar's own store, so both objects read and write the same entries.
     */
    public final ServiceStore serviceStore;
    public final DiscoveryStore discoveryStore = new DiscoveryStore();
    public final DiscoveryTracker discoveryTracker = new DiscoveryTracker();
    public final ConnectivityVerifier connectivityVerifier = new ConnectivityVerifier();
    /**
     * Keyed by explorer id in the order the providers list them. A later explorer whose id is
     * already present replaces the earlier one.
     */
    public final Map<String, Explorer> explorers = new LinkedHashMap<String, Explorer>();

    public DiscoveryManager(RegistrarService registrar, EndpointDiscoveryService listenerDispatcher) {
        this.registrar = registrar;
        this.listenerDispatcher = listenerDispatcher;
        this.serviceStore = registrar.serviceStore;
        for (ServiceProvider provider : PlatformManager.getInstance().explorerProviders) {
            for (Discoverable discoverable : provider.getServices()) {
                // Discoverables that are not Explorers are skipped and never started.
                if (discoverable instanceof Explorer) {
                    explorers.put(((Explorer) discoverable).getId(), (Explorer) discoverable);
                }
            }
        }
    }

    public Explorer getExplorer(String id) {
        return explorers.get(id);
    }

    public Collection<Explorer> getExplorers() {
        return new ArrayList<Explorer>(explorers.values());
    }

    public List<String> getExplorerIds() {
        return new ArrayList<String>(explorers.keySet());
    }

    public Collection<Explorer> getExplorersForChannel(String channel) {
        // Compares getName with the channel, not getId. The set does not keep provider order and
        // is empty when nothing matches.
        HashSet<Explorer> found = new HashSet<Explorer>();
        for (Explorer explorer : explorers.values()) {
            if (explorer.getName().equals(channel)) {
                found.add(explorer);
            }
        }
        return found;
    }

    public void startExplorers() {
        for (Explorer explorer : explorers.values()) {
            // The three calls run in this order for each explorer. An ExplorerException is logged
            // and the loop goes on, so one failing explorer does not stop the rest. An explorer
            // that fails inside start has still been attached.
            try {
                explorer.initialize();
                explorer.attach(this, registrar, this);
                explorer.start();
            } catch (ExplorerException e) {
                DebugLog.error("DiscoveryManager", "Cannot start explorer " + explorer.getId(), e);
            }
        }
    }

    public void deviceFound(Explorer explorer, Device device) {
        // The three stores are updated one after another under separate locks. A reader may
        // therefore briefly see the device in one store and not yet in another.
        synchronized (discoveryTracker.deviceRecords.lock) {
            discoveryTracker.deviceRecords.records.put(device.uuid, new DiscoveryTracker.DeviceRecords.Record(new Device(device)));
        }
        synchronized (serviceStore) {
            DeviceEntry entry = serviceStore.devices.get(device.uuid);
            if (entry == null) {
                serviceStore.devices.put(device.uuid, new DeviceEntry(new Device(device)));
            } else {
                // An existing entry only gets the new Device, and keeps its services and running
                // flag.
                entry.device = new Device(device);
            }
        }
        // Only AbstractDiscoverable has a devices map. It gets the Device passed in, not a copy,
        // under the explorer's own lock.
        if (explorer instanceof AbstractDiscoverable) {
            synchronized (explorer) {
                ((AbstractDiscoverable) explorer).devices.put(device.uuid, device);
            }
        }
    }

    public void serviceFound(Explorer explorer, ServiceInfo description, Device device) {
        serviceStore.addService(description, device);
        DiscoveryStore.ServiceChange change;
        synchronized (discoveryStore.lock) {
            change = discoveryStore.serviceFound(device, description);
        }
        // A null change means the discovery store saw nothing new, so listeners hear nothing. The
        // notification is sent after the lock is released.
        if (change != null) {
            listenerDispatcher.refreshServices(Collections.singletonList(change));
        }
    }

    public void serviceLost(Explorer explorer, ServiceInfo description, Device device) {
        serviceStore.removeService(device.uuid, description.serviceId);
        DiscoveryStore.ServiceChange change;
        synchronized (discoveryStore.lock) {
            change = discoveryStore.serviceLost(device, description);
        }
        if (change != null) {
            listenerDispatcher.refreshServices(Collections.singletonList(change));
        }
        // Registrar listeners for removed services are told on every call, even when the discovery
        // store reported no change.
        registrar.invokeServiceRemovedCallback(explorer, description, device);
    }

    public void verifyConnectivity(List<Device> devices) {
        connectivityVerifier.verify(devices);
    }

    /** The explorers with the given ids, or all for null; an unknown id throws. */
    public List<Explorer> findExplorers(List<String> ids) {
        // For ids ["a", "x"] with no explorer "x", this throws before returning, so search or
        // cancelSearch then acts on no explorer at all, not even "a". An empty list gives an empty
        // result.
        if (ids == null) {
            return new ArrayList<Explorer>(explorers.values());
        }
        List<Explorer> found = new ArrayList<Explorer>();
        for (String id : ids) {
            Explorer explorer = explorers.get(id);
            if (explorer == null) {
                throw new IllegalStateException("No explorer with id " + id);
            }
            found.add(explorer);
        }
        return found;
    }

    public void search(List<String> ids, boolean sameAccountOnly) {
        for (Explorer explorer : findExplorers(ids)) {
            // Only turns the search on, with this manager as listener. Nothing is notified when a
            // search starts.
            explorer.onSearchChanged(this, true);
        }
    }

    /** Ends the search of the explorers, which then count as complete. */
    public void cancelSearch(List<String> ids) {
        for (Explorer explorer : findExplorers(ids)) {
            // Right after its search is turned off, each explorer is reported complete to endpoint
            // listeners and then to registrar listeners, in that order.
            explorer.onSearchChanged(this, false);
            listenerDispatcher.searchComplete(explorer.getId());
            notifyRegistrarListeners(new DiscoveryCompleteCallback(registrar, explorer));
        }
    }

    /** Makes the explorers (un)discoverable; returns the ids of those that failed. */
    public List<String> changeDiscoverability(List<Explorer> list, boolean discoverable) {
        List<String> failed = new ArrayList<String>();
        for (Explorer explorer : list) {
            // Only RuntimeException is caught. With explorers a, b and c where b throws, a and c
            // still change and the result is ["b"]. verifyResult would then throw "... failed on
            // explorers [b]".
            try {
                explorer.setActive(discoverable);
            } catch (RuntimeException e) {
                DebugLog.error("DiscoveryManager", "Cannot change discoverability of " + explorer.getId(), e);
                failed.add(explorer.getId());
            }
        }
        return failed;
    }

    public void verifyResult(List<String> failed, String action) {
        // An empty list passes silently. Otherwise the message joins the action with the list's
        // toString form.
        if (!failed.isEmpty()) {
            throw new IllegalStateException(action + " failed on explorers " + failed);
        }
    }

    /** Explorers announce this device again: restarted when forced, else started if they were not. */
    public void announce(boolean force) {
        for (Explorer explorer : explorers.values()) {
            if (force) {
                // For an AbstractDiscoverable, restart clears its found devices and search flag
                // before starting, while start only sets started.
                explorer.restart();
            } else {
                explorer.start();
            }
        }
    }

    void notifyRegistrarListeners(ClientConnector.Handler<Object> handler) {
        // Only callbacks of type RegistrarCallback are invoked, one by one, each with the same
        // handler.
        for (DeviceCallback callback : registrar.callbackConnections.getCallbacksOfType(RegistrarCallback.class)) {
            registrar.callbackConnections.invokeCallback(callback, handler);
        }
    }

    /**
     * Exchanges services with a device that connected on a channel: sends the local device and
     * its services to the device's device manager and records what it answers.
     */
    public class ServiceExchangeTask implements Runnable {
        public final Device device;
        public final Explorer explorer;
        public final String channelId;
        public final String channel;

        public ServiceExchangeTask(Device device, Explorer explorer, String channelId, String channel, Object unused) {
            this.device = device;
            this.explorer = explorer;
            this.channelId = channelId;
            this.channel = channel;
        }

        @Override
        public void run() {
            // Without a channel factory for this device and channel, the exchange is logged and
            // dropped, and nothing is recorded.
            ChannelFactory factory = PlatformManager.getInstance().getChannelFactory(device, channel);
            if (factory == null) {
                DebugLog.warning("DiscoveryManager", "No channel " + channel + " for the service exchange", null);
                return;
            }
            wg.e_2 transport = null;
            try {
                transport = factory.openTransport(DeviceUtil.getDeviceManagerServiceInfo().serviceId, 2000);
                MessageProtocol prot = new MessageProtocol(new TBinaryProtocol(transport.transport));
                // The local side offers only the services that filterAccessible keeps for this
                // remote device.
                ExplorerRoute local = new ExplorerRoute(DeviceUtil.getLocalDevice(true),
                        ServiceStore.filterAccessible(serviceStore.getAllServices(), device));
                ExplorerRoute remote = new DeviceServiceClient(prot, prot).exchangeDeviceServices(local, explorer.getId());
                // The answer is recorded as if the explorer had found it: the device first, then
                // each service in the order received.
                deviceFound(explorer, remote.device);
                for (ServiceInfo description : remote.services) {
                    serviceFound(explorer, description, remote.device);
                }
                // Registrar listeners are told only after every service is recorded, and not at
                // all when the exchange throws.
                notifyRegistrarListeners(new ServiceCompleteCallback(registrar, explorer));
            } catch (tg.ProcessException e) {
                DebugLog.error("DiscoveryManager", "Service exchange with " + DeviceUtil.deviceToString(device) + " failed", e);
            } finally {
                // The transport is closed in every case once it is opened. When openTransport
                // throws, transport is still null and nothing is closed.
                if (transport != null) {
                    transport.transport.close();
                }
            }
        }
    }
}
