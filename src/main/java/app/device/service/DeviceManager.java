/*
 * Declares operations for creating, listing and removing explorers, for registering, updating,
 * finding and deregistering services, for listing devices, for starting discovery and for adding
 * or removing explorer listeners. Every method declares ProcessException, so callers must handle a
 * failure on each call. Results come back as plain objects or lists.
 */
package app.device.service;

import java.util.List;
import tg.ProcessException;

/**
 * Manages device discovery.
 */
public interface DeviceManager {
    /**
     * The ttl and discoveryInterval parameters are plain ints with no unit in this signature, so
     * check an implementation before choosing values.
     */
    DeviceCallback createDeviceExplorer(String explorerId, String path, int ttl, short deviceType, int discoveryInterval) throws ProcessException;

    List<String> getExplorerIds() throws ProcessException;

    void addDevices(List<Device> devices) throws ProcessException;

    void unregisterExplorer(DeviceCallback cb) throws ProcessException;

    ConnectionInfo getExplorer(String explorerId) throws ProcessException;

    String getAppId(String serviceId) throws ProcessException;

    void removeExplorer(String id) throws ProcessException;

    void deregisterService(ServiceInfo sd) throws ProcessException;

    List<ExplorerRoute> getExplorerRoutes() throws ProcessException;

    void setExplorerIds(List<String> explorerIds) throws ProcessException;

    void removeDataExporter(ServiceInfo sd) throws ProcessException;

    List<ServiceInfo> findServices(DeviceFilter filter) throws ProcessException;

    void clearExternalDevices() throws ProcessException;

    /**
     * Takes the same arguments as registerService but returns nothing instead of a ServiceInfo.
     */
    void registerServiceFor(ServiceInfo sd, List<String> explorerIds) throws ProcessException;

    ServiceInfo registerService(ServiceInfo sd, List<String> explorerIds) throws ProcessException;

    Device getDevice(String sid) throws ProcessException;

    List<Device> listDevices(DeviceFilter filter) throws ProcessException;

    /**
     * The device type here is an int named dtype, while createDeviceExplorer takes it as a short.
     */
    void startDiscoveryWith(boolean startDisc, int dtype, List<String> onExplorerIds) throws ProcessException;

    void associateDataExporter(ServiceInfo sd, List<String> explorerIds) throws ProcessException;

    void removeExplorerListener(DeviceCallback cb) throws ProcessException;

    void updateService(ServiceInfo sd, List<String> explorerIds, boolean createIfNotFound) throws ProcessException;

    List<ServiceInfo> getAllServices() throws ProcessException;

    ConnectionInfo getExplorerBySid(String sid) throws ProcessException;

    List<ServiceInfo> findServicesOf(Device device) throws ProcessException;

    List<ExplorerRoute> getServiceDevices() throws ProcessException;

    void addExplorerListener(DeviceCallback cb) throws ProcessException;
}
