package app.device.service;

import java.util.List;
import tg.ProcessException;

/**
 * Handles incoming remote message requests.
 */
public interface RemoteServiceHandler {
    /**
     * RemoteServiceProcessor dispatches incoming calls to these methods. Arguments the caller left out
     * arrive as null or false. A null return becomes a reply with no success field.
     */
    void remoteServicesFound(Device device, List<ServiceInfo> sds, String explorerId) throws ProcessException;

    DeviceCallback getDataExporterFor(String sid) throws ProcessException;

    Device getFullDeviceInfo() throws ProcessException;

    void remoteServicesLost(Device device, List<ServiceInfo> sds, String explorerId) throws ProcessException;

    ServiceInfo getLocalService(String id) throws ProcessException;

    ExplorerRoute exchangeDeviceServices(ExplorerRoute ed, String explorerId) throws ProcessException;

    void deregisterUserListener(DeviceCallback cb) throws ProcessException;

    ExplorerRoute getDeviceServicesBySid(String sid) throws ProcessException;

    void registerUserListener(DeviceCallback cb, boolean registerDevice) throws ProcessException;

    UserInfo getCurrentUserInfo(boolean detection) throws ProcessException;

    ExplorerRoute getDeviceServices() throws ProcessException;
}
