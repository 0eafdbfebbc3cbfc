/*
 * A single instance, created when the class loads, holds both maps. Being ConcurrentHashMaps, each
 * allows reads and writes from several threads without outside locking, but keeping the two maps
 * consistent with each other is left to callers.
 */
package device.registry;

import app.device.service.ServiceInfo;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data exporters: the providers each exporter serves, and the exporter of each provider.
 */
public class RegistrarStore {
    private static final RegistrarStore instance = new RegistrarStore();

    public final Map<ServiceInfo, List<String>> exporters = new ConcurrentHashMap<ServiceInfo, List<String>>();
    public final Map<String, ServiceInfo> providers = new ConcurrentHashMap<String, ServiceInfo>();

    public static RegistrarStore getInstance() {
        return instance;
    }
}
