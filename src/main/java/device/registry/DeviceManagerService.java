/*
 * Serves the device manager's remote calls. Found and lost service lists from remote devices are
 * routed through an explorer, looked up by ID, into the DiscoveryManager; queries about the local
 * device are answered from DeviceUtil and the platform service registry. exchangeDeviceServices
 * combines both: it records the remote route on a worker thread and replies with the local
 * services. The instance is its own handler and is wrapped in a RemoteServiceProcessor, while
 * start, stop and the user-listener calls do nothing.
 */
package device.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.ExplorerRoute;
import app.device.service.RemoteServiceHandler;
import app.device.service.ServiceInfo;
import app.device.service.RemoteServiceProcessor;
import app.device.service.UserInfo;
import platform.PlatformManager;
import platform.ServiceHandlerBase;
import rpc.ProcessException;
import rpc.RequestProcessor;
import util.DebugLog;
import util.DeviceUtil;
import util.StringUtils;
import util.ThreadUtils;

/**
 * Handler for remote device manager requests: receives services found or lost
 * on remote devices and answers queries about the local device's services.
 */
public class DeviceManagerService extends ServiceHandlerBase
        implements RemoteServiceHandler
{
    /**
     * Every found and lost report is applied through this manager, and explorers are resolved
     * through it by ID.
     */
    public final DiscoveryManager registry;

    /**
     * @param registry
     */
    public DeviceManagerService(final DiscoveryManager registry)
    {
        DebugLog.info("DeviceManagerService", "DeviceManagerService instantiating", null);
        this.registry = registry;
    }

    @Override
    public void remoteServicesFound(final Device deviceInfo, final List<ServiceInfo> svcList,
            final String explorerId) throws ProcessException
    {
        // Null arguments are rejected with ProcessException, but an empty list is only logged and
        // processing continues, so deviceFound still runs with no services.
        if (svcList == null || explorerId == null || deviceInfo == null)
        {
            throw new ProcessException("None of the arguments can be null");
        }
        if ( svcList.isEmpty())
        {
            DebugLog.debug("DeviceManagerService", "Number of services advertised device :"
                    + DeviceUtil.deviceToString(deviceInfo) + " is empty", null);
        }
        // Find explorer

        final Explorer exp = this.registry.getExplorer(explorerId);
        // An unknown explorer ID is logged and the call returns normally, so the remote caller
        // sees no error.
        if (exp == null)
        {
            DebugLog.error("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found",
                    null);
            return;
        }
        // The device is recorded before its services, so each serviceFound call follows the
        // deviceFound for the same device.
        this.registry.deviceFound(exp, deviceInfo);
        for (final ServiceInfo svc : svcList)
        {
            this.registry.serviceFound(exp, svc, deviceInfo);
        }
    }

    @Override
    public Device getFullDeviceInfo() throws ProcessException
    {

        return DeviceUtil.getLocalDevice(true);
    }

    @Override
    public void remoteServicesLost(final Device deviceInfo, final List<ServiceInfo> svcList,
            final String explorerId) throws ProcessException
    {
        if (svcList == null || explorerId == null || deviceInfo == null)
        {
            // Null arguments are rejected here just as in remoteServicesFound.
            throw new ProcessException("None of the arguments can be null");
        }
        if ( svcList.isEmpty())
        {
            DebugLog.debug("DeviceManagerService",
                    "Number of services advertised device :" + DeviceUtil.deviceToString(deviceInfo) + " is 0",
                    null);
        }
        // Find explorer

        final Explorer exp = this.registry.getExplorer(explorerId);
        if (exp == null)
        {
            DebugLog.error("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found",
                    null);
            return;
        }

        // Only serviceLost is called for each service; the device itself is not reported lost
        // here.
        for (final ServiceInfo svc : svcList)
        {
            this.registry.serviceLost(exp, svc, deviceInfo);
        }
    }

    @Override
    public ServiceInfo getLocalService(final String serviceId) throws ProcessException
    {
        if (StringUtils.isEmpty(serviceId))
        {
            return null;
        }
        // This is a linear scan that returns the first local service whose serviceId matches, or
        // null when none does or the ID is empty.
        for (final ServiceInfo svc : PlatformManager.getInstance().getServiceRegistry().getLocalServices())
        {
            if (serviceId.equals(svc.serviceId))
            {
                return svc;
            }
        }
        return null;
    }

    @Override
    public ExplorerRoute exchangeDeviceServices(final ExplorerRoute route, final String explorerId)
            throws ProcessException
    {
        if (route == null || route.device == null || route.services == null)
        {
            // A null route, device or service list is rejected before any work is scheduled.
            throw new ProcessException("Illegal Arguments. Device/Services cannot be null :"
                    + route);
        }
        // Add the remote device's services on a worker thread
        ThreadUtils.execute("DeviceManagerService_SvcExchng", new Runnable() {
			
			@Override
			public void run() {
				try {
					// This call runs on a worker thread, so an unknown explorer or a
					// ProcessException never reaches the remote caller; the failure is only
					// logged.
					remoteServicesFound(route.device, route.services,
							explorerId);
				} catch (ProcessException e) {
					DebugLog.error("DeviceManagerService",
							"Exception when adding services from device :" + DeviceUtil.deviceToString(route.device),
							e);
				}
				
			}
		});

        // The reply is built at once, without waiting for the remote services to be recorded.
        return new ExplorerRoute(DeviceUtil.getLocalDevice(false),
                PlatformManager.getInstance().getServiceRegistry().getLocalServices());
    }

    @Override
    public DeviceCallback getDataExporterFor(final String serviceId)
    {
        final Device device = DeviceUtil.getLocalDevice(false);
        final RegistrarStore store = RegistrarStore.getInstance();
        // A missing RegistrarStore instance raises NullPointerException here rather than deeper in
        // the method.
        Objects.requireNonNull(store);
        DebugLog.info("RegistrarStore", "getDataExporterFor :" + serviceId + ": exporter :"
                + String.valueOf(store.providers.get(serviceId)), null);
        // When no provider is stored for serviceId, the lookup yields null and that null is still
        // passed into the returned DeviceCallback.
        final ServiceInfo exporter = store.providers.get(serviceId);
        return new DeviceCallback(device, exporter);
    }

    @Override
    public ExplorerRoute getDeviceServicesBySid(String packageName)
            throws ProcessException
    {
        ArrayList<ServiceInfo> services = new ArrayList<ServiceInfo>();
        // The package name is used directly as a service ID, so the returned route holds zero or
        // one service.
        ServiceInfo serviceInfo = getLocalService(packageName);
        if (serviceInfo != null)
        {
            services.add(serviceInfo);
        }
        return new ExplorerRoute(DeviceUtil.getLocalDevice(true), services);
    }

    @Override
    public RequestProcessor getProcessor()
    {
        // A new processor wrapping this handler is built on every call.
        return new RemoteServiceProcessor<>(this);
    }

    @Override
    public ExplorerRoute getDeviceServices() throws ProcessException 
    {
        return new ExplorerRoute(DeviceUtil.getLocalDevice(false),
                PlatformManager.getInstance().getServiceRegistry().getLocalServices());
    }

    @Override
    public ServiceInfo getDescription()
    {
        return DeviceUtil.getDeviceManagerServiceInfo();
    }

    @Override
    public void stop()
    {
        // NOP
    }

    @Override
    public void start()
    {
        // NOP
    }

    @Override
    public Object getHandler()
    {
        return this;
    }
    
    @Override
    public UserInfo getCurrentUserInfo(boolean updateInfo) throws ProcessException {
    	// No user information is provided; every caller receives null.
    	return null;
    }


	@Override
	public void registerUserListener(DeviceCallback deviceCallback, boolean allowAllAccounts) throws ProcessException {
	}
	
	@Override
	public void deregisterUserListener(DeviceCallback deviceCallback) throws ProcessException {
	}
}
