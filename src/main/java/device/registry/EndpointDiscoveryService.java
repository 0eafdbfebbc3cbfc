/*
 * Keeps filter-to-callback subscriptions and pushes matching service endpoints to remote
 * listeners. startSearch and refresh register a filter, start any-account and timed searches on a
 * background executor, then send the services already indexed in the discovery store.
 * refreshServices applies store changes to each filter's last sent list and notifies again. Timed
 * searches are tracked by explorer id in refreshingExplorerIds and pendingSearches, both guarded
 * by the refreshingExplorerIds monitor. One timer fires searchIntervalMillis after the latest
 * search start, and searchComplete sends refresh-complete (method id 2) once all of a search's
 * explorers have finished.
 */
package device.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

import core.BaseService;
import filter.FilterMatcher;
import app.device.service.Device;
import app.device.service.DeviceCallback;
import model.EndpointDiscoveryIface;
import model.EndpointDiscoveryProcessor;
import app.device.service.ExplorerRoute;
import app.device.service.ServiceEndpointData;
import app.device.service.ServiceInfo;
import app.device.service.ServiceUpdateCalls;
import rpc.ProcessException;
import rpc.RequestProcessor;
import util.Log;
import util.MaxSdkHolder;
import util.StringUtils;
import util.TransportUtil;
import util.WhisperLinkUtil;

public class EndpointDiscoveryService extends BaseService implements EndpointDiscoveryIface {
    /**
     * Description that getDescription returns; the static block sets it.
     */
    public static ServiceInfo endpointDescription;
    /**
     * Delay before the search timer fires; the static block sets it to 60000, one minute.
     */
    public static int searchIntervalMillis;
    /**
     * Passed as the key when addListener registers a callback connection.
     */
    public static ServiceUpdateCalls.ServicesClient.ClientFactory registrarKey;
    public Device localDevice;
    /**
     * Holds connections to remote callbacks and supplies the executor that each notification runs
     * on.
     */
    public final CallbackConnectionCache callbackCache;
    /**
     * Holds callbacksByFilter and servicesByFilter; this class reads and writes both while
     * synchronized on it.
     */
    public CallbackRegistry callbackRegistry;
    /**
     * Explorer ids with a timed search in flight; its monitor also guards pendingSearches.
     */
    public List<String> refreshingExplorerIds;
    public List<PendingSearch> pendingSearches;
    public final RegistrarService registrar;
    /**
     * Only one timer is live at a time, because restartSearchTimer cancels the previous one.
     */
    public Timer searchTimer	= null;

    public EndpointDiscoveryService(final RegistrarService registrarService, final CallbackConnectionCache callbackCache) {
        this.refreshingExplorerIds = new ArrayList<String>();
        this.pendingSearches = new ArrayList<PendingSearch>();
        this.registrar = registrarService;
        this.callbackCache = callbackCache;
        this.callbackRegistry = new CallbackRegistry(0);
        // Local device that filterChannels compares other devices against.
        this.localDevice = WhisperLinkUtil.getLocalDevice(true);
    }

    @Override
    public Class<?>[] getSupportedCallbacks() {
        return new Class[] { ServiceUpdateCalls.class };
    }

    /**
     * A null id finishes every pending search. A non-null id acts only if it was still in
     * refreshingExplorerIds, so a repeated completion for the same id does nothing. For example, a
     * search waiting on [a, b] stays pending after searchComplete("a") and finishes after
     * searchComplete("b").
     */
    public void searchComplete(final String executorId) {
        final ArrayList<PendingSearch> finishedSearches = new ArrayList<PendingSearch>();
        synchronized (this.refreshingExplorerIds) {
            if (executorId == null || this.refreshingExplorerIds.remove(executorId)) {
                Log.debug("EndpointDiscoveryService", String.format("searchComplete with %s, refreshingExplorerIds is now: %s", executorId, this.refreshingExplorerIds), null);
                final Iterator<PendingSearch> it = this.pendingSearches.iterator();
                while (it.hasNext()) {
                    final PendingSearch ps = it.next();
                    if (executorId == null) {
                        ps.activeExplorerIds.clear();
                    }
                    else {
                        ps.activeExplorerIds.remove(executorId);
                    }
                    Log.debug("EndpointDiscoveryService", String.format("updated activeExplorerIds to %s for filter %s", ps.activeExplorerIds, ps.filter), null);
                    if (ps.activeExplorerIds.isEmpty()) {
                        finishedSearches.add(ps);
                        it.remove();
                    }
                }
            }
        }
        // Notify any pending searches that are completely finished.
        for (final PendingSearch ps : finishedSearches) {
            // Runs after the lock is released; it sends refresh-complete (method id 2) with no
            // service list.
            this.invokeCallback(ps.callback, ps.filter, 2, null);
        }
    }

    @Override
    public ServiceInfo getDescription() {
        return EndpointDiscoveryService.endpointDescription;
    }

    /**
     * A rejected argument is logged and swallowed, so startSearch still records the callback in
     * the registry.
     */
    public final void addListener(final DeviceCallback callback) {
        try {
            this.callbackCache.addCallbackConnection(callback, EndpointDiscoveryService.registrarKey, ServiceUpdateCalls.class);
        }
        catch (IllegalArgumentException e) {
            Log.warning("EndpointDiscoveryService", "Illegal add listener argument: " + WhisperLinkUtil.callbackToString(callback) + " Reason:" + e.getMessage(), null);
        }
    }

    public void startSearch(final Map<String, String> filterMap, final DeviceCallback callback) {
        if (filterMap == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        final DiscoveryStore discoverer = this.registrar.discoveryManager.discoveryStore;
        // The store lock is taken before the registry lock, the same order refresh uses.
        synchronized (discoverer.lock) {
            synchronized (this.callbackRegistry) {
                final FilterMatcher filter = new FilterMatcher(filterMap);
                // Check if the callback is already added
                if (!this.callbackRegistry.getCallbacks(filter).contains(callback)) {
                    this.addListener(callback);
                    this.callbackRegistry.addCallback(filter, callback);
                }
                // The searches are started and the current services sent even when this callback
                // was already registered for an equal filter.
                this.turnOnAnyAccountSearch(filter);
                this.turnOnTimedSearch(filter, callback);
                this.notifyListeners(filter, this.getServicesForFilter(filter));
            }
        }
    }

    public final List<ServiceEndpointData> getServicesForFilter(final FilterMatcher filter) {
        // No services if the filter names no service id
        final String serviceId = filter.getServiceId();
        // A filter without a service id matches nothing, and the connectivity check is skipped.
        if (StringUtils.isEmpty(serviceId)) {
            return Collections.emptyList();
        }
        final DiscoveryStore discoverer = this.registrar.discoveryManager.discoveryStore;
        List<ExplorerRoute> routes;
        // The routes are read under the store lock; the loop below runs without it.
        synchronized (discoverer.lock) {
            routes = discoverer.serviceIndex.getRoutes(serviceId);
        }
        final ArrayList<ServiceEndpointData> matchingServices = new ArrayList<ServiceEndpointData>();
        final ArrayList<Device> availableDevices = new ArrayList<Device>();
        for (final ExplorerRoute route : routes) {
            final Device device = route.device;
            // The first service of the route is taken as the service description.
            final ServiceInfo description = route.services.get(0);
            // No active channels are passed and exclusions are not computed; only the match and
            // the channel order matter here.
            final FilterResult fr = this.filterChannels(filter, device, Collections.<String>emptyList(), false);
            if (FilterResult.isAvailable(fr)) {
                Log.debug("EndpointDiscoveryService", String.format("getServicesForFilter: adding: Device: %s, Description: %s, channel: %s", WhisperLinkUtil.deviceToString(device), description, fr.channels), null);
                matchingServices.add(new ServiceEndpointData(device, description, fr.channels));
                // A device is listed once for the connectivity check even when several routes lead
                // to it.
                if (!availableDevices.contains(device)) {
                    availableDevices.add(device);
                }
            }
            else {
                Log.debug("EndpointDiscoveryService", "getServicesForFilter: did not pass filter, uuid=" + device.uuid, null);
            }
        }
        // A failure in connectivity verification is logged and the matching list is still
        // returned.
        try {
            this.registrar.discoveryManager.verifyConnectivity(availableDevices);
        }
        catch (Exception e) {
            Log.error("RegistrarService", "Exception in Connectivity Verifier", e);
        }
        return matchingServices;
    }

    /**
     * The callback is copied and given the registrar's current device when one is found, then
     * queued on its connection's executor. Local result codes: 1 queued, 2 rejected by the
     * executor (logged, subscription kept), 3 no cached connection (callback removed from the
     * filter). Method id 1 sends servicesUpdate with services; 2 sends refreshComplete.
     */
    public final void invokeCallback(final DeviceCallback callback, final FilterMatcher filter, final int originalMethodId, final List services) {
        final DeviceCallback refresherCallback = new DeviceCallback(callback);
        // Use the registrar's current copy of the device when it is known
        final Device registrarDevice = WhisperLinkUtil.findDevice(refresherCallback.device.uuid);
        if (registrarDevice == null) {
            Log.debug("WhisperLinkUtil", "Cannot refresh device " + WhisperLinkUtil.deviceToString(refresherCallback.device) + " as it is not present in Registrar.", null);
        }
        else {
            refresherCallback.device = registrarDevice;
        }
        final CallbackConnectionCache cache = this.callbackCache;
        // The invoker keeps the original callback so a later removal matches the instance stored
        // in the registry, while the copy carries the refreshed device.
        final ListenerInvoker invoker = new ListenerInvoker(this, originalMethodId, refresherCallback, filter, services, callback);
        final CallbackConnectionCache.CallbackEntry callbackInfo = cache.getConnection(refresherCallback);
        int result;
        if (callbackInfo != null) {
            try {
                callbackInfo.executor.execute(cache.new DiscoveryCallbackInvoker(refresherCallback, invoker, callbackInfo));
                result = 1;
            }
            catch (RejectedExecutionException e) {
                Log.info("CallbackConnectionCache", "couldn't invoke callback on executor. reason: " + e.getMessage(), null);
                result = 2;
            }
        }
        else {
            Log.info("CallbackConnectionCache", "No callback data found when trying to invoke callback: " + WhisperLinkUtil.callbackToString(refresherCallback), null);
            result = 3;
        }
        // Only a missing connection drops the subscription; a rejected execution leaves it in
        // place.
        if (result == 3) {
            this.removeCallback(filter, callback);
        } 
        else if (result == 2) {
            Log.warning("EndpointDiscoveryService", "RejectedExecutionException when invokeCachedCallbackForDevice for " + WhisperLinkUtil.callbackToString(callback), null);
        }
    }

    /**
     * A non-null requireCloud takes precedence over the same-account check. When it is true, the
     * device must have a cloud route or a relation of 1337 to the local device. Otherwise a
     * same-account filter needs relation 1337. A rejected device gets an unmatched result whose
     * lists are null.
     */
    public final FilterResult filterChannels(final FilterMatcher filter, final Device device, final List<String> activeChannels, final boolean computeExcludedChannels) {
        if (filter.requireCloud != null) {
            if (filter.requireCloud && !device.routes.containsKey("cloud") && WhisperLinkUtil.getDeviceRelation(device, this.localDevice) != 1337) {
                return new FilterResult();
            }
        }
        else if (filter.isSameAccount() && WhisperLinkUtil.getDeviceRelation(device, this.localDevice) != 1337) {
            return new FilterResult();
        }
        // Requested channels come from the filter's Channels attribute; an empty request matches
        // every route the device has.
        List<String> requestedChannels = filter.splitList(filter.attributes.get("Channels"));
        ArrayList matchedChannels;
        if (requestedChannels.isEmpty()) {
            matchedChannels = new ArrayList<String>(device.routes.keySet());
        }
        else {
            matchedChannels = new ArrayList<String>(requestedChannels);
            // Iterating backward keeps indices valid while removing, so matched keeps the
            // requested order restricted to the device's routes.
            for (int i = matchedChannels.size() - 1; i >= 0; --i) {
                if (!device.routes.containsKey(matchedChannels.get(i))) {
                    matchedChannels.remove(i);
                }
            }
            // The first matched channel moves to the front of the requested list. Example:
            // requested [a, b, c] on a device with routes b and c gives matched [b, c] and
            // channels [b, a, c].
            if (requestedChannels.size() > 1 && !matchedChannels.isEmpty()) {
                requestedChannels.remove(matchedChannels.get(0));
                requestedChannels.add(0, (String) matchedChannels.get(0));
            }
        }
        final FilterResult result = new FilterResult();
        result.matches = true;
        // Channels reported to listeners are the requested list, reordered above, not the matched
        // list.
        result.channels = requestedChannels;
        result.matchedChannels = matchedChannels;
        // Excluded channels are matched channels absent from activeChannels: matched [b, c] with
        // active [c] gives [b]. When not computed, the field stays null.
        if (computeExcludedChannels) {
            result.excludedChannels = new ArrayList<String>(matchedChannels);
            for (int i = result.excludedChannels.size() - 1; i >= 0; --i) {
                if (activeChannels.contains(result.excludedChannels.get(i))) {
                    result.excludedChannels.remove(i);
                }
            }
        }
        return result;
    }

    /**
     * For each subscribed filter, this starts from a copy of the list last sent and applies every
     * change in order. It sends an update only if something changed. It runs under the registry
     * lock.
     */
    public void refreshServices(final List<DiscoveryStore.ServiceChange> explorerUpserts) {
        synchronized (this.callbackRegistry) {
            for (final FilterMatcher filter : this.callbackRegistry.callbacksByFilter.keySet()) {
                final List<ServiceEndpointData> previousServices = new ArrayList<ServiceEndpointData>();
                previousServices.addAll(this.callbackRegistry.servicesByFilter.get(filter));
                final List<ServiceEndpointData> pendingUpsertServices = new ArrayList<ServiceEndpointData>();
                boolean anyChanges = false;
                for (final DiscoveryStore.ServiceChange change : explorerUpserts) {
                    Map<String, ServiceInfo> removedServices = change.removedServices;
                    if (removedServices == null) {
                        removedServices = Collections.emptyMap();
                    }
                    if (removedServices.containsKey(filter.getServiceId())) {
                        final ServiceEndpointData removed = removeByUuid(previousServices, change.route.device.uuid);
                        // This counts as a change only if the device was in the list.
                        anyChanges |= (removed != null);
                    }
                    else {
                        ServiceInfo description = change.getAddedServices().get(filter.getServiceId());
                        if (description == null) {
                            // An existing device is reconsidered only when the device, its
                            // channels or this service changed.
                            if (change.deviceChanged || !change.getChangedChannels().isEmpty() || change.getUpdatedServices().containsKey(filter.getServiceId())) {
                                for (final ServiceInfo info : change.route.services) {
                                    if (info.serviceId.equals(filter.getServiceId())) {
                                        description = info;
                                        break;
                                    }
                                }
                                if (description == null) {
                                    // If the route no longer carries the filter's service, the
                                    // device's earlier entry stays in the list.
                                    continue;
                                }
                                // Remove the previously known entry for this device.
                                final ServiceEndpointData alreadyActive = removeByUuid(previousServices, change.route.device.uuid);
                                anyChanges |= (alreadyActive != null);
                                // Exclusions are computed only for a device already listed, which
                                // is the only case in which the condition below reads them.
                                final FilterResult fr = this.filterChannels(filter, change.route.device, change.getChangedChannels(), alreadyActive != null);
                                if (FilterResult.isAvailable(fr)) {
                                    final ServiceEndpointData changedService = new ServiceEndpointData(change.route.device, description, fr.channels);
                                    // A new device is added directly. A listed device is also
                                    // re-added directly when some matched channel did not change
                                    // and the service itself was not updated. Otherwise it is held
                                    // back as a pending upsert.
                                    if (alreadyActive == null || (!fr.excludedChannels.isEmpty() && !change.getUpdatedServices().containsKey(filter.getServiceId()))) {
                                        previousServices.add(changedService);
                                    }
                                    else {
                                        pendingUpsertServices.add(changedService);
                                    }
                                    anyChanges = true;
                                }
                            }
                        }
                        else {
                            // add new device (since filter already matches)
                            final FilterResult fr = this.filterChannels(filter, change.route.device, change.getChangedChannels(), false);
                            if (FilterResult.isAvailable(fr)) {
                                previousServices.add(new ServiceEndpointData(change.route.device, description, fr.channels));
                                anyChanges = true;
                            }
                        }
                    }
                }
                if (anyChanges) {
                    // With pending upserts, listeners first get the list without those devices and
                    // then a second update with them re-added.
                    if (!pendingUpsertServices.isEmpty()) {
                        // if there are pending changes, fire callbacks for the current set of services first.
                        final List<ServiceEndpointData> fireImmediately = new ArrayList<ServiceEndpointData>();
                        fireImmediately.addAll(previousServices);
                        this.notifyListeners(filter, fireImmediately);
                        previousServices.addAll(pendingUpsertServices);
                    }
                    this.notifyListeners(filter, previousServices);
                }
            }
        }
    }

    public final void notifyListeners(final FilterMatcher filter, final List<ServiceEndpointData> services) {
        // The list is stored as the filter's latest even when no callback is registered. Every
        // caller in this class holds the registry lock here.
        this.callbackRegistry.servicesByFilter.put(filter, services);
        final List<DeviceCallback> callbacks = this.callbackRegistry.getCallbacks(filter);
        if (callbacks.isEmpty()) {
            Log.warning("EndpointDiscoveryService", String.format("There is no callback for filter:%s", filter), null);
            return;
        }
        Log.debug("EndpointDiscoveryService", String.format("Listener count for %s is %d", filter, callbacks.size()), null);
        for (final DeviceCallback cb : callbacks) {
            // Method id 1 sends a service update with the full list to each callback.
            this.invokeCallback(cb, filter, 1, services);
        }
    }

    @Override
    public RequestProcessor getProcessor() {
        return new EndpointDiscoveryProcessor<>(this);
    }

    /**
     * Returns false, doing nothing, for a filter that is not a timed search or for a callback not
     * registered under the filter. Otherwise it restarts the timed search and sends the current
     * services again.
     */
    public boolean refresh(final Map<String, String> filterMap, final DeviceCallback callback) {
        Log.info("EndpointDiscoveryService", String.format("refresh: %s", filterMap), null);
        if (filterMap == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        final FilterMatcher filter = new FilterMatcher(filterMap);
        if (!filter.isTimedSearch()) {
            Log.debug("EndpointDiscoveryService", "Skip refresh. Not a timed search", null);
            return false;
        }
        final DiscoveryStore discoverer = this.registrar.discoveryManager.discoveryStore;
        synchronized (discoverer.lock) {
            synchronized (this.callbackRegistry) {
                // Skip if we do not know the filter/callback
                if (!this.callbackRegistry.getCallbacks(filter).contains(callback)) {
                    Log.debug("EndpointDiscoveryService", "Skip refresh. Do not know the filter/callback", null);
                    return false;
                }
                this.callbackRegistry.servicesByFilter.remove(filter);
                this.turnOnTimedSearch(filter, callback);
                this.notifyListeners(filter, this.getServicesForFilter(filter));
            }
        }
        return true;
    }

    /**
     * Only valid local callbacks have a connection to close; the connection is found by the
     * callback's service id.
     */
    public final void removeListener(final DeviceCallback callback) {
        try {
            if (this.callbackCache.isValidLocalCallback(callback)) {
                this.callbackCache.removeConnection(CallbackConnectionCache.getServiceId(callback));
            }
        }
        catch (IllegalArgumentException ex) {
            Log.warning("EndpointDiscoveryService", "Illegal remove listener argument: " + WhisperLinkUtil.callbackToString(callback) + " Reason:" + ex.getMessage(), null);
        }
    }

    /**
     * The connection is closed only when the callback is registered under no other filter. Pending
     * searches for this filter and callback are dropped, so no refresh-complete is sent for them
     * later. The two locks are taken one after the other, not nested.
     */
    public final void removeCallback(final FilterMatcher filter, final DeviceCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        synchronized (this.callbackRegistry) {
            // remove callback for the filter
            this.callbackRegistry.removeCallback(filter, callback);
            // remove listener if this is the last filter attached to it
            boolean stillPresent = false;
            for (final List<DeviceCallback> filterCallbacks : this.callbackRegistry.callbacksByFilter.values()) {
                if (filterCallbacks.contains(callback)) {
                    stillPresent = true;
                    break;
                }
            }
            if (!stillPresent) {
                this.removeListener(callback);
            }
        }
        synchronized (this.refreshingExplorerIds) {
            final Iterator<PendingSearch> it = this.pendingSearches.iterator();
            while (it.hasNext()) {
                final PendingSearch ps = it.next();
                if (!ps.filter.equals(filter)) {
                    continue;
                }
                if (!callback.equals(ps.callback)) {
                    continue;
                }
                it.remove();
            }
        }
    }

    public final void turnOnAnyAccountSearch(final FilterMatcher filter) {
        // Filter should have some active channel.
        final List<String> activeTransports = filter.splitList(filter.attributes.get("Channels"));
        Log.debug("FilterMatcher", String.format("isActiveSearchOnly gets channels: %s", activeTransports), null);
        // When channels are listed and all of them are passive, no search starts; an empty channel
        // list does not stop it. Example: [p, x] with only p passive leaves [x], so the check
        // continues.
        if (activeTransports != null && !activeTransports.isEmpty ()) {
            // remove all known passive channels
            activeTransports.removeAll(FilterMatcher.passiveChannels);
            boolean active = !activeTransports.isEmpty();
            if (!active) {
                Log.debug("EndpointDiscoveryService", String.format("skip passive all account search: %s", filter), null);
                return;
            }
        }
        // Check whether any subscribed filter searches beyond the same account
        boolean isAnyAccountRunning = false;
        synchronized (this.callbackRegistry) {
            for (final FilterMatcher subscribedFilter : this.callbackRegistry.callbacksByFilter.keySet()) {
                if (!subscribedFilter.isSameAccount()) {
                    isAnyAccountRunning = true;
                    break;
                }
            }
        }
        Log.debug("EndpointDiscoveryService", String.format("turnOnAnyAccountSearch, any account: %b", isAnyAccountRunning), null);
        // The search runs only when a subscribed filter is not limited to the same account. In
        // that case the negated flag passed to updateService is always false.
        if (isAnyAccountRunning) {
            final boolean finalIsAnyAccountRunning = isAnyAccountRunning;
            MaxSdkHolder.execute("EndpointDiscoveryService_acctOn", new Runnable() {
                @Override
                public void run() {
                    try {
                        EndpointDiscoveryService.this.registrar.updateService(null, null, !finalIsAnyAccountRunning);
                    }
                    catch (ProcessException pe) {
                        Log.error("EndpointDiscoveryService", "Exception in making specific searches", pe);
                    }
                }
            });
        }
    }
/**
 * Start a timed search
 */
    public final void turnOnTimedSearch(final FilterMatcher filter, final DeviceCallback callback) {
        // Returns early when the filter is neither timed nor lists active transports. Otherwise
        // each transport is mapped to an explorer id, ids not yet in refreshingExplorerIds are
        // added at once, and the background task starts those explorers, records the pending
        // search and restarts the timer.
        final boolean isTimedSearch = filter.isTimedSearch();
        final List<String> activeTransports = filter.getActiveTransports();
        Log.debug("EndpointDiscoveryService", String.format("turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s", filter, isTimedSearch, activeTransports), null);
        if (!isTimedSearch && activeTransports.isEmpty()) { // no need to start search.
            return;
        }
        // Map each active transport to the id of its explorer
        final List<String> explorerIds;
        if (activeTransports != null && !activeTransports.isEmpty()) {
            explorerIds = new ArrayList<String>(activeTransports.size());
            for (final String channelName : activeTransports) {
                explorerIds.add(TransportUtil.getExplorerId(channelName));
            }
        }
        else {
            // A timed search with no active transports gets no explorers, so its pending search
            // finishes at the next searchComplete call that passes the id check.
            explorerIds = Collections.emptyList();
        }
        final List<String> explorers = new ArrayList<String>(explorerIds);
        synchronized (this.refreshingExplorerIds) {
            for (final String explorerId : explorers) {
                if (!this.refreshingExplorerIds.contains(explorerId)) {
                    this.refreshingExplorerIds.add(explorerId);
                }
            }
        }
        MaxSdkHolder.execute("EndpointDiscoveryService_tmdOn", new Runnable() {
            @Override
            public void run() {
                try {
                    // With no explorers, updateService is skipped but the pending search and the
                    // timer restart still happen.
                    if (!explorers.isEmpty()) {
                        Log.debug("EndpointDiscoveryService", String.format("turn on timed active transport searches, same account: %b, explorers: %s", filter.isSameAccount(), explorers), null);
                        EndpointDiscoveryService.this.registrar.updateService(null, explorers, filter.isSameAccount());
                    } 
                    synchronized (EndpointDiscoveryService.this.refreshingExplorerIds) { // guard for add and remove pending searches
                        EndpointDiscoveryService.this.pendingSearches.add(new PendingSearch(filter, callback, explorers));
                    }
                    // schedule searchComplete to happen in duration searchIntervalMillis.
                    EndpointDiscoveryService.restartSearchTimer(EndpointDiscoveryService.this);
                }
                catch (ProcessException pe) {
                    Log.error("EndpointDiscoveryService", "Exception in making specific searches", pe);
                }
            }
        });
    }
    
    /**
     * Each call cancels the earlier timer and starts a new timer thread, so the latest search sets
     * the deadline. Example: searches at 0 s and 30 s with 60000 ms give a single firing at 90 s.
     */
    public static void restartSearchTimer(final EndpointDiscoveryService service) {
        if (service.searchTimer != null) {
            service.searchTimer.cancel();
        }
        service.searchTimer	= new Timer("ServiceDiscoveryTimer");
        service.searchTimer.schedule(service.new SearchTimerTask(), EndpointDiscoveryService.searchIntervalMillis);
        Log.debug("EndpointDiscoveryService", String.format("scheduled search complete, %d", EndpointDiscoveryService.searchIntervalMillis), null);
    }

    // Returns the entry removed from the list, or null if none matched the uuid.
    public static ServiceEndpointData removeByUuid(final List<ServiceEndpointData> serviceEndpointList, final String uuid) {
        // Only the first entry with the uuid is removed; the cached length stays valid because the
        // method returns right after removing. The uuid must not be null, since equals is called
        // on it.
        for (int i = 0, len = serviceEndpointList.size(); i < len; ++i) {
            if (uuid.equals(serviceEndpointList.get(i).device.uuid)) {
                return serviceEndpointList.remove(i);
            }
        }
        return null;
    }

    @Override
    public Object getHandler() {
        return this;
    }

    static {
        EndpointDiscoveryService.endpointDescription = new ServiceInfo("amzn.endpoint", null, 3, 0, 0, (short)1);
        EndpointDiscoveryService.searchIntervalMillis = 60000;
        EndpointDiscoveryService.registrarKey = new ServiceUpdateCalls.ServicesClient.ClientFactory();
    }

    /**
     * A new result means no match, and its three lists are null.
     */
    public static class FilterResult {
        public List<String> channels;
        public List<String> matchedChannels;
        public List<String> excludedChannels;
        public boolean matches;
        
        public static boolean isAvailable(final FilterResult value) {
            // The && stops at an unmatched result before reading its null matchedChannels.
            return value.matches && !value.matchedChannels.isEmpty();
        }
        
        public FilterResult() {
            this.matches = false;
        }
    }

    public static class PendingSearch {
        public DeviceCallback callback;
        public FilterMatcher filter;
        public List<String> activeExplorerIds;

        public PendingSearch(final FilterMatcher filter, final DeviceCallback callback, final List<String> activeExplorerIds) {
            // The ids are copied, so searchComplete removes them from this search's own list and
            // not from the caller's.
            this.activeExplorerIds = new ArrayList<String>();
            this.filter = filter;
            this.callback = callback;
            this.activeExplorerIds.addAll(activeExplorerIds);
        }
    }

    public class SearchTimerTask extends TimerTask
    {
        @Override public void run() 
        {
            // Only the snapshot is taken under the pending-search lock: searchComplete and
            // cancelSearch reach removeCallback, which takes the registry lock, and startSearch
            // takes the two locks in the other order.
            final ArrayList<String> explorerIds;
            synchronized (EndpointDiscoveryService.this.refreshingExplorerIds) {
                explorerIds = new ArrayList<String>(EndpointDiscoveryService.this.refreshingExplorerIds);
            }
            try
            {
                Log.debug("EndpointDiscoveryService", String.format("Complete search for: %s", explorerIds), null);
                // With no explorers in flight, all pending searches finish at once; otherwise the
                // discovery manager is asked to cancel those explorers' searches.
                if (explorerIds.isEmpty()) {
                    EndpointDiscoveryService.this.searchComplete(null);
                }
                else {
                    try {
                        EndpointDiscoveryService.this.registrar.discoveryManager.cancelSearch(explorerIds);
                    }
                    catch (IllegalStateException e) {
                        // An IllegalStateException from cancelSearch becomes a ProcessException so
                        // the handler below covers both.
                        throw new ProcessException("Fail to cancel search on explorers", e);
                    }
                }
            }
            catch (ProcessException pe)
            {
                Log.error("EndpointDiscoveryService", "Exception in canceling searches", pe);
                // On failure, every in-flight id is dropped and all pending searches are
                // completed, so listeners still get refresh-complete.
                synchronized (EndpointDiscoveryService.this.refreshingExplorerIds) {
                    EndpointDiscoveryService.this.refreshingExplorerIds.clear();
                }
                EndpointDiscoveryService.this.searchComplete(null);
            }
        }
    }
}
