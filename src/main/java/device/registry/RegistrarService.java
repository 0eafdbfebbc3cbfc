/*
 * Acts as the local device registry. It records which services this device offers and on which
 * channels, and it hands out numbered callback services. It answers device and service lookups
 * from the shared ServiceStore and the discovery tracker, and passes discovery control on to
 * DiscoveryManager. Registrations live in serviceRegistrations, keyed by service id, and
 * getServiceTransport later reads them to pick a channel and open a wrapped transport. Callback
 * connections sit in one CallbackConnectionCache that the listener dispatcher shares, and
 * registrar callbacks are fired through it. start must run before announceDiscoveryRecords does
 * anything; stop drops registrations and callbacks but leaves explorers and verifiers to
 * stopDiscovery.
 */
package device.registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.device.service.ConnectionInfo;
import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.DeviceFilter;
import app.device.service.DeviceManager;
import app.device.service.ExplorerRoute;
import app.device.service.RegistrarCallback;
import app.device.service.ServiceInfo;
import app.device.service.ServiceProcessor;
import app.device.service.ServiceUpdateCalls;
import core.AppContext;
import core.BaseService;
import platform.PlatformManager;
import server.RequestContext;
import transport.ChannelFactory;
import transport.LayeredTransport;
import transport.SecurityFeature;
import transport.WrappedTransport;
import util.Connections;
import util.DebugLog;
import util.DefaultDeviceFilter;
import util.DeviceUtil;
import util.StringUtil;
import util.ThreadUtil;
import verifier.ConnectivityVerifier;
import verifier.DeviceFoundVerifier;
import verifier.DeviceLostVerifier;

/**
 * Register, Unregister Services, Notify Device Discovery for all
 */
public class RegistrarService
        extends BaseService
        implements DeviceManager {

    /**
     * Pool of local connectivity methods
     */
    public static final Set<String> localChannels = new HashSet<String>();

    /**
     * Serves two roles: it is the monitor that guards callbackCounter in createDeviceExplorer, and
     * it is the factory object handed to addCallbackConnection when a registrar listener is added.
     */
    public static RegistrarCallback.Client.Factory counterLock = new RegistrarCallback.Client.Factory();
    /**
     * Holds the next sequence number for callback service ids; within this class it is read and
     * incremented only while holding counterLock.
     */
    public static volatile long callbackCounter = 0L;

    /**
     * Returned as this service's own description by getDescription.
     */
    public static ServiceInfo defaultService = DeviceUtil.getDefaultDescription();

    // template for the descriptions of callback services
    public static ServiceInfo callbackDescription;

    public CallbackStore callbackStore = new CallbackStore();
    public ServiceStore serviceStore = new ServiceStore();
    /**
     * Holds services known before any registration, keyed by service id. getAppId consults this
     * map before serviceRegistrations. registerService accepts such an id only from the app whose
     * name the entity carries.
     */
    public Map<String, DescribedEntity> localServices = new ConcurrentHashMap<String, DescribedEntity>();
    public Map<String, Entity> serviceRecords = new ConcurrentHashMap<String, Entity>();
    /**
     * Reserved service ids: registerService rejects them, and deregisterService returns early and
     * leaves them in place.
     */
    public Map<String, ServiceInfo> systemServices = new ConcurrentHashMap<String, ServiceInfo>();
    /**
     * Holds the descriptions accepted by registerService's new-service branch; findServicesOf
     * appends them for the local device, and deregisterService drops them.
     */
    public Map<String, ServiceInfo> registeredDescriptions = new ConcurrentHashMap<String, ServiceInfo>();

    // serviceId to serviceRegistration Mapping
    public Map<String, ServiceRegistration> serviceRegistrations = new ConcurrentHashMap<String, ServiceRegistration>();

    /**
     * This is a plain HashSet rather than a concurrent set, so deregisterService locks on the set
     * itself before removing from it.
     */
    public Set<String> registeredIds = new HashSet<String>();

    /**
     * Keeps live callback connections for the same two callback types that getSupportedCallbacks
     * reports; the listener dispatcher below receives this same instance.
     */
    public CallbackConnectionCache callbackConnections = new CallbackConnectionCache(
            new Class[]{RegistrarCallback.class, ServiceUpdateCalls.class});
    /**
     * Field initializers run in textual order, so callbackConnections already exists here; moving
     * this line above it would pass null to the dispatcher.
     */
    public EndpointDiscoveryService listenerDispatcher = new EndpointDiscoveryService(this, callbackConnections);
    /**
     * Depends on listenerDispatcher having been built on the line above, for the same ordering
     * reason.
     */
    public DiscoveryManager discoveryManager = new DiscoveryManager(this, listenerDispatcher);
    /**
     * Set by start and cleared by stop, both synchronized on this instance;
     * announceDiscoveryRecords checks it under the same monitor.
     */
    public boolean started = false;

    static {
        // Builds the template that createDeviceExplorer copies for every callback service; that
        // method then overwrites the accessLevel and version set here on each call.
        ServiceInfo description = new ServiceInfo();
        callbackDescription = description;
        description.accessLevel = 1;
        description.version = 1;

        // localchannels
        localChannels.add("inet");
        // These two names are the channels that isCallbackAllowed treats as local; stopDiscovery
        // also resets the tracker's active channels to the same two names.
        localChannels.add("cloud");

    }

    /**
     * Synchronized on this instance, as is invokeServiceRemovedCallback, so two callback fan-outs
     * from this class never interleave. The same handler is passed to the cache once for each
     * connection of the requested type.
     */
    public synchronized void invokeCallbacks(
            Class type, Connections.ConnectionHandler a) {
        Set<DeviceCallback> callbacks =
                callbackConnections.getCallbacksOfType(type);
        DebugLog.debug("RegistrarService", "Invoke callback, number of callbacks=" + callbacks.size(), null);
        for (DeviceCallback callback : callbacks) {
            this.callbackConnections.invokeCallback(callback, a);
        }
    }

    /**
     * Describes one registered service: its description, the channel list given at registration,
     * whether any of those channels is the platform's local channel, and the owning app id.
     * getServiceTransport reads primary to decide whether to try the local channel first.
     */
    public static class ServiceRegistration {

        public ServiceInfo description;
        public List<String> channels;
        public boolean primary;
        public String appId;

        public ServiceRegistration(ServiceInfo description, List<String> channels, boolean primary, String appId) {
            this.description = description;
            this.channels = channels;
            this.primary = primary;
            this.appId = appId;
        }

    }

    @Override
    public rpc.RequestProcessor getProcessor() {
        return new ServiceProcessor<>(this);
    }

    /**
     * Registers a numbered callback service for the calling app on the given channel.
     */
    @Override
    public DeviceCallback createDeviceExplorer(String appId, String registeredChannel, int exporterId, short tag,
                                               int ttl) throws tg.g_2 {

        // The callback service is registered on exactly the one channel the caller names.
        List<String> tempChannels = new ArrayList<String>();
        tempChannels.add(registeredChannel);
        ServiceInfo sd = new ServiceInfo(callbackDescription);
        long sequence;
        // The counter is read and advanced inside one block, so two concurrent calls here always
        // get different sequence numbers.
        synchronized (counterLock) {
            sequence = callbackCounter;
            callbackCounter += 1L;
        }
        // The id is the callback prefix plus the sequence number, with the app id appended when
        // one is given. For example, sequence 7 with app id com.x gives wlink_cb_7_com.x, and an
        // empty app id gives wlink_cb_7.
        sd.serviceId = "wlink_cb_" + sequence + (StringUtil.isEmpty(appId) ? "" : "_" + appId);
        sd.accessLevel = exporterId;
        // Each field overwritten on the copied template is followed by setting one entry of
        // issetFlags, so the overwritten values are marked as set.
        sd.issetFlags[0] = true;
        sd.version = tag;
        sd.issetFlags[3] = true;
        sd.security = ttl;
        sd.issetFlags[1] = true;
        // The registration is stored under the app id of the current caller from getCallerAppId.
        // That can differ from the appId argument, which only shapes the service id.
        storeRegistration(tempChannels, sd, getCallerAppId());
        // Also adds the callback service to the store as a service of the local device, so lookups
        // through the store can find it. removeExplorer and unregisterServiceById undo both this
        // step and the registration.
        serviceStore.addLocalService(sd, DeviceUtil.getLocalDevice(false));
        DeviceCallback callback = new DeviceCallback(DeviceUtil.getLocalDevice(true), sd);
        callback.commChannelId = registeredChannel;
        return callback;
    }

    /**
     * Replaces any earlier registration with the same service id. primary becomes true when any
     * listed channel equals the platform's local channel. For example, with channels [cloud, inet]
     * and local channel inet, the loop stops at inet and primary is true.
     */
    public final void storeRegistration(List<String> channels, ServiceInfo description, String appId) {
        DebugLog.info("RegistrarService", String.format("Registering service %s from package %s",
                description.serviceId, appId), null);
        boolean primary = false;
        String primaryChannelId = PlatformManager.getInstance().getLocalChannel();

        //check if primary exists
        for (String channel : channels) {
            if (channel.equals(primaryChannelId)) {
                primary = true;
                break;
            }
        }

        // The registration keeps a reference to the caller's own channels list.
        this.serviceRegistrations.put(description.serviceId, new ServiceRegistration(
                description, channels, primary, appId));
    }

    /**
     * Connection info for a device known to the discovery tracker
     */
    @Override
    public ConnectionInfo getExplorer(String explorerId) throws tg.g_2 {

        // Type 2 makes buildDeviceInfo look the id up in the discovery tracker's records, where
        // getExplorerBySid uses the service store instead.
        return buildDeviceInfo(explorerId, 2);
    }

    /**
     * get explorer ids
     */
    @Override
    public List<String> getExplorerIds() throws tg.g_2 {

        return discoveryManager.getExplorerIds();
    }

    /**
     * Run connectivity verification on the given devices
     */
    @Override
    public void addDevices(List<Device> devices) throws tg.g_2 {

        // Any exception from the verifier is logged here and not rethrown, so callers never see a
        // verification failure.
        try {
            discoveryManager.verifyConnectivity(devices);
        } catch (Exception e) {
            DebugLog.error("RegistrarService", "Exception in Connectivity Verifier", e);
        }
    }

    @Override
    public String getAppId(String serviceId) throws tg.g_2 {
        // A local service wins: its entity name is returned even when a registration also exists.
        // Otherwise the registration's app id is returned, and an unknown id throws.
        Entity entity = localServices.get(serviceId);
        if (entity != null) {
            return entity.getName();
        }
        ServiceRegistration registration = serviceRegistrations.get(serviceId);
        if (registration == null) {
            throw new tg.g_2("Unable to get AppId for service: " + serviceId);
        }
        return registration.appId;
    }

    /**
     * Remove all the callback on a local app
     */
    @Override
    public void removeExplorer(String appId) {

        DebugLog.info("RegistrarService", "whisperlinkConsumerInit: " + appId, null);
        // Matching works by substring: any registration whose service id contains the app id text
        // is dropped, both from the map and from the local device's entries in the store. Removing
        // keys while iterating is allowed because the map is a ConcurrentHashMap, whose key-set
        // iterator tolerates concurrent changes.
        for (String key : serviceRegistrations.keySet()) {

            // An empty app id skips the cleanup, because every key contains the empty string and
            // would otherwise be removed.
            if (!StringUtil.isEmpty(appId) && key.contains(appId)) {
                DebugLog.info("RegistrarService", "Cleaning up callback with id :" + key, null);
                serviceRegistrations.remove(key);
                serviceStore.removeService(DeviceUtil.getLocalDeviceUuid(), key);
            }
        }

        DebugLog.info("RegistrarService", "Removing all callbacks for app=" + appId, null);
        DebugLog.debug("CallbackConnectionCache", "removing device callbacks for: " + appId, null);
        if (!StringUtil.isEmpty(appId)) {
            // The cache's write lock is held for the whole sweep. The keys are copied into a list
            // first, so removeConnection can change the map while the loop runs.
            callbackConnections.lock.writeLock().lock();
            try {
                for (String key : new ArrayList<String>(callbackConnections.connections.keySet())) {
                    if (key.contains(appId)) {
                        callbackConnections.removeConnection(key);
                    }
                }
            } finally {
                callbackConnections.lock.writeLock().unlock();
            }
        }
    }

    @Override
    public void unregisterExplorer(DeviceCallback connection) throws tg.g_2 {

        try {
            // Only connections the cache accepts as valid local callbacks are removed. An
            // IllegalArgumentException from the check or the removal is logged and not rethrown.
            if (this.callbackConnections.isValidLocalCallback(connection)) {
                String key = CallbackConnectionCache.getServiceId(connection);
                this.callbackConnections.removeConnection(key);
            }
        } catch (IllegalArgumentException ex) {
            DebugLog.warning("RegistrarService", "Illegal remove listener argument: " +
                    DeviceUtil.describeCallback(connection) + " Reason:"
                    + ex.getMessage(), null);
        }

    }

    @Override
    public Class<?>[] getSupportedCallbacks() {
        // Builds a new array on every call, listing the same two types the callback cache was
        // constructed with.
        return new Class[]{RegistrarCallback.class, ServiceUpdateCalls.class};
    }

    @Override
    public ServiceInfo getDescription() {
        return defaultService;
    }

    @Override
    public List<ServiceInfo> findServices(DeviceFilter deviceFilter)
            throws tg.g_2 {
        Device device = deviceFilter.device;
        //sid or uuid can be null, but not the device
        if (device == null) {
            throw new tg.g_2("Device cannot be null");
        } else {
            // The result holds at most one description: the service with the filter's sid on the
            // filter device's uuid, or nothing when the store has no match.
            List<ServiceInfo> res = new ArrayList<ServiceInfo>(1);
            String uuid = device.uuid;
            ServiceInfo sd = serviceStore.findService(uuid, deviceFilter.sid);
            if (sd != null) {
                res.add(sd);
            } else {
                DebugLog.debug("RegistrarService", "service can't be found on device=" + uuid + ", sid=" + deviceFilter.sid, null);
            }
            return res;
        }

    }

    @Override
    public void registerServiceFor(ServiceInfo description, final List<String> channels)
            throws tg.g_2 {

        // Delegates to updateService with async set to true, which hands this list to the
        // discovery manager as explorer ids; the description is not read on this path.
        updateService(description, channels, true);
    }

    @Override
    public void removeDataExporter(ServiceInfo exporter) {
        RegistrarStore store = RegistrarStore.getInstance();
        DebugLog.info("RegistrarStore", "removeDataExporter :" + exporter, null);
        // Undoes associateDataExporter: every provider mapped to this exporter is removed from the
        // provider map, and then the exporter itself is removed. An unknown exporter iterates an
        // empty list, so only the final remove runs.
        for (String provider : store.exporters.getOrDefault(exporter, new ArrayList<String>())) {
            store.providers.remove(provider);
        }
        store.exporters.remove(exporter);
    }

    @Override
    public void associateDataExporter(ServiceInfo exporter, List<String> providers) {
        RegistrarStore store = RegistrarStore.getInstance();
        DebugLog.info("RegistrarStore", "Associate data exporter :" + exporter, null);
        // The log line above runs before this null check, so null input is logged first and then
        // rejected.
        if (providers == null || exporter == null) {
            throw new IllegalArgumentException("Data Provider or Data Exporter cannot be null");
        }
        // Replaces any earlier provider list for this exporter. Each listed provider then points
        // at this exporter, so a provider listed under two exporters ends up mapped to the later
        // one.
        store.exporters.put(exporter, providers);
        for (String provider : providers) {
            DebugLog.info("RegistrarStore", "Adding data provider :" + provider, null);
            store.providers.put(provider, exporter);
        }
    }

    public void unregisterServiceById(final String serviceId) {

        // Drops the registration and the local device's store entry. Unlike deregisterService, it
        // fires no callbacks and leaves registeredDescriptions unchanged.
        serviceRegistrations.remove(serviceId);
        serviceStore.removeService(DeviceUtil.getLocalDeviceUuid(), serviceId);
    }

    @Override
    public ServiceInfo registerService(ServiceInfo description, List<String> channels) throws tg.g_2 {

        ServiceInfo regedDescription = null;

        // The checks run in this order: null description, reserved system id, callback-style id,
        // then security. The service is recorded only after all of them pass.
        if (description == null) {
            throw new tg.g_2("Cannot register null service description");
        } else if (systemServices.containsKey(description.serviceId)) {
            throw new tg.g_2(
                    "Cannot register taken system service names. Service name :"
                            + description.serviceId);
        } else if (DeviceUtil.isCallbackService(description)) {
            throw new tg.g_2(
                    "Cannot register service with callback name. Service name :"
                            + description.serviceId);
        } else if ((description.security == 0 && (description.accessLevel == 0 || description.accessLevel == 1
                || description.accessLevel == 2))
                || PlatformManager.getInstance().hasFeature(SecurityFeature.class)) {
            // This branch is reached when the service asks for security 0 with access level 0, 1
            // or 2, or when the platform has the security feature. For example, security 0 with
            // access level 3 on a platform without the feature is rejected by the final else.
            if (localServices.containsKey(description.serviceId)) {
                DescribedEntity entity = localServices.get(description.serviceId);
                String appId = getCallerAppId();
                // A local service may be registered only by the app named in its entity. The
                // stored description is registered in place of the one the caller passed.
                boolean isFromWhisperPlayXML = appId != null && appId.equals(entity.getName());
                if (isFromWhisperPlayXML) {
                    regedDescription = entity.getDescription();

                    storeRegistration(channels, regedDescription, entity.getName());

                    // Wakes any threads that are waiting on this entity's monitor once its
                    // registration is stored.
                    synchronized (entity) {
                        entity.notifyAll();
                    }
                } else {
                    throw new tg.g_2("Can't register service, caller registering the service is " +
                            "different from the service parsed from whisperplay.xml");
                }

            } else {
                // A new service's details pass through validateDetails before storing, and the
                // same description object is then recorded and returned.
                description.details = DeviceUtil.validateDetails(description.details, "RegistrarService");
                regedDescription = description;

                registeredDescriptions.put(description.serviceId, description);

                storeRegistration(channels, regedDescription, getCallerAppId());
            }
        } else {
            throw new tg.g_2(
                    "Security not supported, cannot register service requiring Security");
        }
        return regedDescription;
    }

    @Override
    public ConnectionInfo getExplorerBySid(String sid) throws tg.g_2 {

        return buildDeviceInfo(sid, 1);
    }

    public final ConnectionInfo buildDeviceInfo(String input, int type) throws tg.g_2 {

        // local device always available
        ConnectionInfo res = new ConnectionInfo();
        Device localDevice = DeviceUtil.getLocalDevice(true);
        // These fields are set before the lookup below; whenever the method returns, status is 0
        // and the local device is filled in.
        res.status = 0;
        res.issetFlags[0] = true;
        res.localDevice = localDevice;
        Device device = null;
        // Type 1 resolves the device through getDevice, which throws when the store lacks it. Type
        // 2 reads the tracker record and throws when none exists. Any other type leaves
        // remoteDevice null.
        switch (type) {
            case 1: // found in serviceStore
                device = getDevice(input);
                break;
            case 2: // found in DM2
                DiscoveryTracker.DeviceRecords records = discoveryManager.discoveryTracker.deviceRecords;
                synchronized (records.lock) {
                    // The record is read while holding records.lock, so code that updates the
                    // records under the same lock cannot change it mid-read.
                    DiscoveryTracker.DeviceRecords.Record record = records.records.get(input);
                    if (record != null) {
                        device = new Device(record.device);
                    }
                }
                if (device == null) {
                    throw new tg.g_2("No device in DM2 with uuid=" + input);
                }
                break;
        }

        res.remoteDevice = device;

        String servicesHash;
        // The hash covers every service in the store, not only the remote device's. It is taken
        // under the store's monitor, the same lock that listDevices and getServiceDevices hold.
        synchronized (serviceStore) {
            servicesHash = ServiceStore.computeHash(serviceStore.getAllServices());
        }
        res.servicesHash = servicesHash;

        return res;
    }

    @Override
    public Object getHandler() {
        return this;
    }

    @Override
    public void removeExplorerListener(DeviceCallback connection)
            throws tg.g_2 {
        // Removes the registration and local store entry of the connection's callback service; the
        // cached connection itself stays in place, and unregisterExplorer is the call that removes
        // it.
        this.unregisterServiceById(connection.callbackService.serviceId);
    }

    /**
     * Looks up the device with the given uuid in the service store.
     */
    @Override
    public Device getDevice(String input) throws tg.g_2 {
        Device device;
        device = serviceStore.getDevice(input, true);

        if (device == null) {
            throw new tg.g_2("No device found with the input uuid=" + input);
        }

        return device;
    }

    @Override
    public List<ExplorerRoute> getServiceDevices()
            throws tg.g_2 {
        ArrayList<ExplorerRoute> routes;
        // Builds one route per store entry with every service of that entry and no access
        // filtering, unlike getExplorerRoutes.
        synchronized (serviceStore) {
            routes = new ArrayList<ExplorerRoute>();
            for (DeviceEntry entry : serviceStore.devices.values()) {
                routes.add(new ExplorerRoute(entry.getDevice(), entry.getServices()));
            }
        }
        return routes;
    }

    /**
     * Get all service description store in serviceStore
     */
    @Override
    public List<ServiceInfo> getAllServices() throws tg.g_2 {
        return serviceStore.getAllServices();
    }

    @Override
    public void addExplorerListener(DeviceCallback connection)
            throws tg.g_2 {
        try {
            // counterLock is passed as the client factory for the new connection. Connections the
            // cache rejects with IllegalArgumentException are logged and ignored.
            this.callbackConnections.addCallbackConnection(connection,
                    counterLock, RegistrarCallback.class);

        } catch (IllegalArgumentException ex) {
            DebugLog.warning("RegistrarService", "Illegal add listener argument: " + DeviceUtil.describeCallback(connection) +
                    " Reason:" + ex.getMessage(), null);
        }

    }

    @Override
    public List<Device> listDevices(DeviceFilter deviceFilter) throws tg.g_2 {

        // A null filter is replaced by a default filter built with null.
        DeviceFilter filter2 = deviceFilter;
        if (filter2 == null)
            filter2 = new DefaultDeviceFilter(null);
        // appRunning counts only when its isset flag is true as well. notRunning is its inverse
        // and is what each entry is compared against.
        boolean appRunning = filter2.issetFlags[0] && filter2.appRunning;
        ServiceStore store = this.serviceStore;
        String sid = filter2.sid;
        boolean notRunning = !appRunning;
        ArrayList<Device> devices;
        synchronized (store) {
            devices = new ArrayList<Device>();
            for (Map.Entry<String, DeviceEntry> entry : store.devices.entrySet()) {
                DeviceEntry value = entry.getValue();
                Device device = value.getDeviceMatching(notRunning);
                if (device == null) {
                    continue;
                }
                // With no sid, every entry for which getDeviceMatching returns a device is listed
                // as it is.
                if (StringUtil.isEmpty(sid)) {
                    devices.add(device);
                    continue;
                }
                ServiceInfo description;
                // The entry's own monitor guards its services map. The service is read only when
                // isInactive() equals notRunning. For example, appRunning set and true gives
                // notRunning false, so only entries that are not inactive qualify; the device is
                // then kept only if its access level allows that service.
                synchronized (value) {
                    if (value.isInactive() == notRunning) {
                        description = value.services.get(sid);
                    } else {
                        description = null;
                    }
                }
                if (description != null && DeviceUtil.isAccessible(description, DeviceUtil.getAccessLevel(device))) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    @Override
    public List<ExplorerRoute> getExplorerRoutes() {
        // Each entry's services are filtered down to those accessible to its device, and entries
        // for which getDeviceFromEntry returns null are skipped. The inner synchronized block
        // re-enters a monitor this thread already holds, which Java allows.
        synchronized (serviceStore) {
            ArrayList<ExplorerRoute> routes = new ArrayList<ExplorerRoute>();
            for (Map.Entry<String, DeviceEntry> entry : serviceStore.devices.entrySet()) {
                Device device;
                synchronized (serviceStore) {
                    device = serviceStore.getDeviceFromEntry(entry, true);
                }
                if (device != null) {
                    List<ServiceInfo> services = entry.getValue().getServices();
                    routes.add(new ExplorerRoute(device, ServiceStore.filterAccessible(services, device)));
                }
            }
            return routes;
        }
    }

    /**
     * Cancels the search on the given explorers
     */
    @Override
    public void setExplorerIds(List<String> explorerIds)
            throws tg.g_2 {
        try {
            // An IllegalStateException from the manager is rethrown as tg.g_2, with the original
            // exception kept as the cause.
            discoveryManager.cancelSearch(explorerIds);
        } catch (IllegalStateException e) {
            throw new tg.g_2("Fail to cancel search on explorers", e);
        }

    }

    /**
     * Deregisters a service and notifies the registrar callbacks about its removal
     */
    @Override
    public void deregisterService(ServiceInfo service) throws tg.g_2 {
        final Device localDevice = DeviceUtil.getLocalDevice(true);
        // Invalid input is logged and ignored instead of thrown.
        if (localDevice == null || service == null) {
            DebugLog.error("RegistrarService", "Invalid service input for registerServiceInternal. localDevice: " + ((localDevice == null) ? "nullDevice"
                    : localDevice.uuid) + ", description : " + ((service == null) ? "nullDescription" : service.serviceId), null);
            return;
        }

        final String serviceId = service.serviceId;
        DebugLog.info("RegistrarService", "Trying to deRegister " + serviceId, null);
        // System services stay registered: the method returns before any map is touched.
        if (systemServices.containsKey(serviceId)) {
            DebugLog.info("RegistrarService", "Don't deregister system service=" + serviceId, null);
            return;
        }
        synchronized (registeredIds) {
            registeredIds.remove(serviceId);
        }
        registeredDescriptions.remove(serviceId);
        // The removed registration supplies the description sent to the callbacks. If there was
        // none, the id is still dropped from the other maps, but no callback fires.
        final ServiceRegistration registration = serviceRegistrations.remove(serviceId);
        DebugLog.info("RegistrarService", "remove service from discovery manager, sid=" + serviceId, null);
        if (registration != null) {
            // only notify the callbacks while registration record exists.
            this.invokeCallbacks(RegistrarCallback.class, new Connections.ConnectionHandler() {

                @Override
                public void invoke(Object connection) throws tg.g_2 {
                    // Each registrar callback is told that the local device lost this service,
                    // using the registration's stored description in place of the argument.
                    RegistrarCallback.Iface serviceLostCallback = (RegistrarCallback.Iface) connection;
                    serviceLostCallback.serviceRemoved(localDevice, registration.description, null);
                }

                @Override
                public void onError(int errorCode) throws tg.g_2 {
                    DebugLog.error("RegistrarService", "Failed to connect to callback: " + errorCode, null);
                }

            });
        }
    }

    @Override
    public synchronized void initialize() {
    }

    /**
     * Invoked when a device is found from an incoming connection
     */
    public void onDeviceFound(Device device, String channelID) {
        // A device is processed only when it is non-null, has a uuid and has exactly one route.
        // Each rejected case is counted under its own metric and logged.
        DebugLog.Metrics.MetricType counter = DebugLog.Metrics.MetricType.COUNTER;
        boolean valid = false;
        Explorer explorer = null;
        if (device == null) {
            DebugLog.metric(null, "DEVICE_FROM_CONNECTION_NULL", counter, 1.0);
            DebugLog.warning("DiscoveryManager", "Remote device is null", null);
        } else if (device.uuid == null) {
            DebugLog.metric(null, "DEVICE_FROM_CONNECTION_NO_UUID", counter, 1.0);
            DebugLog.warning("DiscoveryManager", "Remote device has no UUID", null);
        } else if (device.getRouteCount() == 0) {
            DebugLog.metric(null, "DEVICE_FROM_CONNECTION_NO_ROUTES", counter, 1.0);
            DebugLog.warning("DiscoveryManager", "Remote device has no routes :" + device.uuid, null);
        } else if (device.getRouteCount() != 1) {
            DebugLog.metric(null, "DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", counter, 1.0);
            DebugLog.warning("DiscoveryManager", "Remote device has multiple routes :" + DeviceUtil.describeDevice(device), null);
        } else {
            valid = true;
        }
        if (valid) {
            // The channel of the device's single route selects the candidate explorers; when none
            // are related to that channel, the device is dropped after logging.
            String channel = device.routes.keySet().iterator().next();
            HashSet<Explorer> explorers = (HashSet) discoveryManager.getExplorersForChannel(channel);
            if (explorers.size() == 0) {
                DebugLog.info("DiscoveryManager",
                        "Could not process device found from connection as channel :" + channel
                                + " is not related to any explorer.", null);
            } else {
                // On the inet channel with several explorers, the loop stops at the one whose id
                // is mdns; if none matches, explorer ends up as the last one the iterator
                // returned. In every other case the iterator's first element is used, and a
                // HashSet gives no defined order.
                if (explorers.size() > 1 && "inet".equals(channel)) {
                    // prefer the mdns explorer on the inet channel
                    Iterator<Explorer> iterator = explorers.iterator();
                    while (iterator.hasNext()) {
                        explorer = iterator.next();
                        if ("mdns".equals(explorer.getId())) {
                            break;
                        }
                    }
                } else {
                    explorer = explorers.iterator().next();
                }
                // The service exchange runs through ThreadUtil.execute, which is given a task
                // instead of running the exchange in this method.
                ThreadUtil.execute("DiscoveryManager_SvcExchng",
                        discoveryManager.new ServiceExchangeTask(device, explorer, channelID, channel, null));
            }
        }
    }

    @Override
    public void clearExternalDevices() throws tg.g_2 {
        DebugLog.debug("DiscoveryManager", "clearExternalDevices()", null);
        ServiceStore store = discoveryManager.serviceStore;
        // Under the store's monitor, the local device's entry is removed, the map is cleared and
        // the entry is put back, so only the local uuid's key remains. Each explorer then clears
        // its own device list.
        synchronized (store) {
            // keep only the entry of the local device
            String localUuid = DeviceUtil.getLocalDeviceUuid();
            DeviceEntry localEntry = store.devices.remove(localUuid);
            store.devices.clear();
            store.devices.put(localUuid, localEntry);
        }
        for (String explorerId : discoveryManager.getExplorerIds()) {
            Explorer explorer = discoveryManager.getExplorer(explorerId);
            if (explorer != null) {
                explorer.clearDevices();
            }
        }
    }

    @Override
    public synchronized void start() {

        // started is set before the explorers start, and announceDiscoveryRecords cannot run in
        // between because both methods are synchronized on this instance.
        started = true;

        this.discoveryManager.startExplorers();
    }

    @Override
    public synchronized void stop() {

        DebugLog.info("RegistrarService", "Stopping Register Service", null);
        // Clears registrations and callback state but does not stop explorers or verifiers;
        // stopDiscovery does that. After this call, announceDiscoveryRecords does nothing until
        // start runs again.
        started = false;
        this.serviceRegistrations.clear();
        this.callbackStore.clear();
        this.callbackConnections.clearAll();
    }

    /**
     * Stop receiving callbacks for device discovery, and stop the explorers
     */
    public void stopDiscovery() {
        DebugLog.debug("RegistrarService", "stop discovery", null);
        DebugLog.debug("DiscoveryManager", "Stopping explorers", null);
        // Each explorer is stopped on its own. A Throwable from one explorer is logged, so the
        // remaining explorers still get stopped.
        for (Explorer explorer : discoveryManager.getExplorers()) {
            if (explorer != null) {
                try {
                    explorer.stop(false);
                } catch (Throwable e) {
                    DebugLog.debug("DiscoveryManager", "Fail to stop the explorer", e);
                }
            }
        }
        DiscoveryTracker tracker = discoveryManager.discoveryTracker;
        DebugLog.info("DiscoveryManager", "stop", null);
        // Under the tracker's channel lock, the active channels are reset to inet and cloud before
        // updateChannels applies them.
        synchronized (tracker.channelLock) {
            tracker.activeChannels.clear();
            tracker.activeChannels.add("inet");
            tracker.activeChannels.add("cloud");
            tracker.updateChannels();
        }
        ConnectivityVerifier verifier = discoveryManager.connectivityVerifier;
        // The verifier's running flag turns a second stop into a logged no-op.
        if (!verifier.running) {
            DebugLog.warning("ConnectivityVerifier", "Already stopped, don't stop again", null);
        } else {
            verifier.running = false;
            DeviceLostVerifier lostVerifier = verifier.deviceLostVerifier;
            synchronized (lostVerifier) {
                // For each verifier, the dispatcher thread is interrupted and then joined with a
                // bounded wait, and the executor is shut down afterwards. If this thread is
                // interrupted while joining, its interrupt status is restored so its callers can
                // still see it.
                Thread dispatcher = lostVerifier.dispatcherThread;
                if (dispatcher != null) {
                    dispatcher.interrupt();
                    try {
                        lostVerifier.dispatcherThread.join(DeviceLostVerifier.joinTimeout);
                    } catch (InterruptedException e) {
                        DebugLog.warning("DeviceLostVerifier", "Interrupted while waiting for dispatcher to quit", null);
                        Thread.currentThread().interrupt();
                    }
                }
                lostVerifier.executor.shutdown(DeviceLostVerifier.shutdownTimeout, DeviceLostVerifier.joinTimeout);
            }
            DeviceFoundVerifier foundVerifier = verifier.deviceFoundVerifier;
            synchronized (foundVerifier) {
                // Performs the same interrupt, join and shutdown sequence for the device-found
                // verifier, under that verifier's own monitor.
                Thread dispatcher = foundVerifier.dispatcherThread;
                if (dispatcher != null) {
                    dispatcher.interrupt();
                    try {
                        foundVerifier.dispatcherThread.join(DeviceFoundVerifier.joinTimeout);
                    } catch (InterruptedException e) {
                        DebugLog.warning("DeviceFoundVerifier", "Interrupted while waiting for dispatcher to quit", null);
                        Thread.currentThread().interrupt();
                    }
                }
                foundVerifier.executor.shutdown(DeviceFoundVerifier.shutdownTimeout, DeviceFoundVerifier.joinTimeout);
            }
        }
    }

    @Override
    public void startDiscoveryWith(boolean msearchDiscoverable, int timeout,
                                   List<String> filterExplorerIds) throws tg.g_2 {
        // Both branches find the explorers named in the list and set their discoverability to the
        // flag's value, checking the result under a matching label. An IllegalStateException is
        // rethrown as tg.g_2.
        DebugLog.debug("RegistrarService", "set discoverable=" + msearchDiscoverable + ", explorers=" + new HashSet<String>(
                filterExplorerIds), null);
        try {
            if (msearchDiscoverable) {
                discoveryManager.verifyResult(
                        discoveryManager.changeDiscoverability(
                                discoveryManager.findExplorers(filterExplorerIds),
                                true), "Start discoverable");
            } else {
                discoveryManager.verifyResult(
                        discoveryManager.changeDiscoverability(
                                discoveryManager.findExplorers(filterExplorerIds),
                                false), "Stop discoverable");
            }
        } catch (IllegalStateException e) {
            throw new tg.g_2("Fail to change discoverability of the explorers", e);
        }
    }

    public final boolean isCallbackAllowed(String uuid, String serviceId) {
        // Only service ids with the prefix tested below can be refused. For those, a device in the
        // store with any route on inet or cloud blocks the callback. A failed lookup is logged and
        // leaves the callback allowed, as does a device whose routes all use other channels.
        boolean allowed = true;
        if (serviceId.startsWith("amzn.aiv")) {
            Device device = null;
            try {
                device = discoveryManager.serviceStore.getDevice(uuid, true);
            } catch (tg.g_2 e) {
                DebugLog.warning("RegistrarService",
                        "Exception when attempting to get the latest device and invoke hacked callback :"
                                + e.getMessage(), null);
            }
            if (device != null && device.getRouteCount() != 0) {
                // skip devices reachable over a local channel
                for (String channel : device.routes.keySet()) {
                    if (localChannels.contains(channel)) {
                        allowed = false;
                        break;
                    }
                }
            }
        }
        return allowed;
    }

    public void invokeServiceRemovedCallback(Explorer explorer, ServiceInfo description, Device device) {
        // A null description only logs an error, and an explorer with no id logs and skips.
        // Otherwise one ServiceRemovedCallback is shared by every registrar callback that
        // isCallbackAllowed permits, under this instance's monitor as in invokeCallbacks.
        if (description != null) {
            String explorerId = explorer.getId();
            if (explorerId == null) {
                DebugLog.error("RegistrarService",
                        "Invalid service input for invokeServiceRemovedCallback. device: " + device.uuid
                                + ", description : " + description.serviceId, null);
            } else {
                ServiceRemovedCallback callback = new ServiceRemovedCallback(this, device, description, explorerId);
                String uuid = device.uuid;
                String serviceId = description.serviceId;
                synchronized (this) {
                    for (DeviceCallback connection : callbackConnections.getCallbacksOfType(RegistrarCallback.class)) {
                        if (!isCallbackAllowed(uuid, serviceId)) {
                            DebugLog.debug("RegistrarService",
                                    "Registrar callback skipped, callback=" + DeviceUtil.describeCallback(connection)
                                            + " for device :" + uuid, null);
                            continue;
                        }
                        callbackConnections.invokeCallback(connection, callback);
                    }
                }
            }
            return;
        }
        // This point is reached only with a null description, so the message always names
        // Description.
        StringBuffer buffer = new StringBuffer();
        if (description == null) {
            buffer.append(" Description");
        }
        DebugLog.error("RegistrarService", "Illegal arguments to serviceLost:" + buffer.toString(), null);
    }

    @Override
    public void updateService(ServiceInfo serviceInfo, List<String> explorerIds, boolean async) throws tg.g_2 {
        try {
            // Only the explorer ids and the async flag reach the search; serviceInfo is not read.
            // A failure with an explicit explorer list is rethrown, while with a null list it is
            // only logged.
            discoveryManager.search(explorerIds, async);
        } catch (IllegalStateException e) {
            if (explorerIds != null) {
                throw new tg.g_2("Search for all devices on explorers failed", e);
            } else {
                DebugLog.info("RegistrarService", "Full search on SearchAll that ran into a problem on an individual explorer: " + e.getMessage(), null);
            }
        }
    }

    public synchronized void announceDiscoveryRecords(boolean m_search) {
        DebugLog.debug("RegistrarService", "announce discovery records: started=" + started + ",force=" + m_search, null);

        // Announcing is skipped unless start() has run and stop() has not run since; both
        // are synchronized on this instance.
        if (started) {
            discoveryManager.announce(m_search);
        }
    }

    @Override
    public List<ServiceInfo> findServicesOf(Device device) {
        // A remote device gets only the services its access level permits. For the local device,
        // the stored services are returned with every entry of registeredDescriptions appended.
        List<ServiceInfo> result = serviceStore.getServicesOf(device.uuid);
        if (!DeviceUtil.isLocalDevice(device)) {
            return ServiceStore.filterAccessible(result, device);
        }
        result.addAll(registeredDescriptions.values());
        return result;
    }

    public final String getCallerAppId() {
        // Inside a request, the caller is read from the transport held in
        // RequestContext.currentTransport. Outside one, the app id from AppContext is used.
        wg.e_2 conn = RequestContext.currentTransport.get();
        if (conn != null) {
            return conn.g();
        }
        return AppContext.getInstance().getAppId();
    }

    public wg.e_2 getServiceTransport(String serviceId)
            throws wg.f_2 {
        // An unregistered id is logged and null is returned.
        ServiceRegistration registration = serviceRegistrations.get(serviceId);
        if (registration == null) {
            DebugLog.error("RegistrarService", "Service Id is not registered :" + serviceId, null);
            return null;
        }
        ChannelFactory cc;
        if (registration.primary) {
            String primaryChannel = PlatformManager.getInstance().getLocalChannel();
            cc = PlatformManager.getInstance().getChannelFactory(
                    null, primaryChannel);
        } else {
            cc = null;
        }
        // A primary registration tries the platform's local channel first. If it is not primary or
        // that factory is missing, the registration's channels are tried in order and the first
        // with a factory is used. For example, channels [cloud, inet] where only inet has a
        // factory yields inet.
        if (cc == null) {
            // connect to other channels
            for (String channel : registration.channels) {
                cc = PlatformManager.getInstance().getChannelFactory(
                        null, channel);
                if (cc != null) {
                    break;
                }
            }
        }
        DebugLog.debug("RegistrarService", "Obtained internal channel :" + cc.getChannelId(), null);
        // A service whose security value is unsecured gets an unsecured transport; any other
        // service goes through openTransport.
        wg.e_2 connection = DeviceUtil.isUnsecured(registration.description.security)
                ? cc.openUnsecuredTransport(serviceId, 0)
                : cc.openTransport(serviceId, 0);

        // A transport that is not already a WrappedTransport gets wrapped. It uses the security
        // feature when the service requires security and the platform has that feature, and a
        // plain LayeredTransport otherwise.
        if (connection != null && !(connection instanceof WrappedTransport)) {
            //We need to wrap this
            DebugLog.debug("RegistrarService", "Wrapping internal transport for: " + registration.description, null);
            boolean secureService = DeviceUtil.requiresSecurity(registration.description.security);
            boolean securityEnabled = PlatformManager.getInstance().hasFeature(SecurityFeature.class);
            if (secureService && securityEnabled) {
                connection = PlatformManager.getInstance().getFeature(SecurityFeature.class).wrapTransport(
                        connection, null, null, null, null, null, null, null, 0, null, null, null);
            } else {
                //Wrap this in a regular transport layer.
                connection = new LayeredTransport(connection, null, null, null, null, true, null, null, null, null,
                        true, null, 0, null, null, null);
            }
        }
        return connection;
    }

}
