// Stand-in for the device-registry library's platform manager (the host platform's services:
// local device, local services, channels to other services, optional features). Here everything
// is held in memory; channel factories and features are what the host (or a test) puts in.
package platform;

import app.device.service.Device;
import app.device.service.DeviceManager;
import app.device.service.ServiceInfo;
import device.registry.ServiceProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import transport.ChannelFactory;

public class PlatformManager {
    public static PlatformManager instance = new PlatformManager();

    public Device localDevice = new Device(UUID.randomUUID().toString(), "This device", 0);
    public final ServiceRegistry serviceRegistry = new ServiceRegistry();
    public final Map<String, ChannelFactory> channels = new HashMap<String, ChannelFactory>();
    public final Map<Class<?>, Object> features = new HashMap<Class<?>, Object>();
    public final List<ServiceProvider> explorerProviders = new ArrayList<ServiceProvider>();
    public DeviceManager deviceManager;

    public PlatformManager() {
        localDevice.routes = new HashMap<String, String>();
        localDevice.routes.put("inet", "127.0.0.1");
    }

    public static PlatformManager getInstance() {
        return instance;
    }

    public ServiceRegistry getServiceRegistry() {
        return serviceRegistry;
    }

    /** The channel apps on this device use to reach each other. */
    public String getLocalChannel() {
        return "local";
    }

    public synchronized ChannelFactory getChannelFactory(Object device, String channel) {
        return channels.get(channel);
    }

    public synchronized boolean hasFeature(Class<?> feature) {
        return features.containsKey(feature);
    }

    public synchronized <F> F getFeature(Class<F> feature) {
        return feature.cast(features.get(feature));
    }

    public static class ServiceRegistry {
        public final List<ServiceInfo> localServices = new ArrayList<ServiceInfo>();

        public List<ServiceInfo> getLocalServices() {
            return new ArrayList<ServiceInfo>(localServices);
        }
    }
}
